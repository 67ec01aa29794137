// Stand-in: maps a bank logo's DTO to its domain form.
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.BankLogo
import com.yandex.pay.core.network.models.LogoDto

internal fun LogoDto.toDomain(): BankLogo.Logo = BankLogo.Logo(lightUrl = lightUrl)

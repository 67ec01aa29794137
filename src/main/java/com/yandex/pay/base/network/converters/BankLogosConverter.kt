package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.BankLogo
import com.yandex.pay.core.network.models.BankLogoDto

internal class BankLogosConverter {

    fun convert(from: BankLogoDto) =
        BankLogo(
            shortLogo = from.shortLogo.toDomain()
        )
}

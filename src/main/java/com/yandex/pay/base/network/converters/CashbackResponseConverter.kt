/*
 * Unwraps the nested cashback object of a CashbackResponseDto into domain Cashback. Limits are
 * converted only when present and otherwise stay null.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cashback.Cashback
import com.yandex.pay.base.core.models.cashback.CashbackLimits
import com.yandex.pay.core.network.models.CashbackLimitsDto
import com.yandex.pay.core.network.models.CashbackResponseDto

internal class CashbackResponseConverter(
    private val currencyCodeConverter: CurrencyCodeConverter,
) {

    fun convert(from: CashbackResponseDto): Cashback =
        Cashback(
            amount = from.cashback.amount,
            category = from.cashback.category,
            cashbackLimits = from.cashback.cashbackLimits?.toDomain()
        )

    private fun CashbackLimitsDto.toDomain() = CashbackLimits(
        periodStart = periodStart,
        periodEnd = periodEnd,
        spendingLimit = spendingLimit.toDouble(),
        spent = spent.toDouble(),
        currency = currencyCodeConverter.reverse(currency),
    )
}

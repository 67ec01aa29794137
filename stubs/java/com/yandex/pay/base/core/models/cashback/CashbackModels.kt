// Stand-in: the pay SDK's cashback domain models, with the fields the converter writes.
package com.yandex.pay.base.core.models.cashback

import com.yandex.pay.base.api.CurrencyCode

/** Cashback for a payment. */
public data class Cashback(val amount: String, val category: String?, val cashbackLimits: CashbackLimits?)

/** Cashback spending limit of a period. */
public data class CashbackLimits(
    val periodStart: String,
    val periodEnd: String,
    val spendingLimit: Double,
    val spent: Double,
    val currency: CurrencyCode,
)

/** Plus points shown on the pay button. */
public data class ButtonCashback(val value: Int)

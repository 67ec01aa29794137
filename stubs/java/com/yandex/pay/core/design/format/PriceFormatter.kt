// Stand-in: writes an amount as a price.
package com.yandex.pay.core.design.format

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Writes amounts as prices. */
public object PriceFormatter {
    /** [amount] ("1500.5") in [currency] for [locale]; text that is no number is shown as it is. */
    public fun format(currency: Currency, locale: Locale, amount: String): String {
        val value = amount.toBigDecimalOrNull() ?: return amount
        return NumberFormat.getCurrencyInstance(locale).apply {
            this.currency = currency
            minimumFractionDigits = if (value.stripTrailingZeros().scale() > 0) 2 else 0
        }.format(value as BigDecimal)
    }
}

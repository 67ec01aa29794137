// Stand-in: the card form's field checks.
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators

import java.util.Calendar

/** Checks card numbers (Luhn), expiry dates and CVV codes. */
internal class ValidationFacade(private val now: () -> Calendar = { Calendar.getInstance() }) {

    /** 13 to 19 digits whose Luhn sum is a multiple of ten. */
    fun isCardNumberValid(number: String): Boolean {
        val digits = number.filter { it.isDigit() }
        if (digits.length !in 13..19) return false
        val sum = digits.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }

    /** A real month that has not passed. */
    fun isExpirationDateValid(month: String, year: String): Boolean {
        val m = month.toIntOrNull() ?: return false
        val y = year.toIntOrNull()?.plus(2000) ?: return false
        if (m !in 1..12) return false
        val today = now()
        val thisYear = today.get(Calendar.YEAR)
        return y > thisYear || (y == thisYear && m >= today.get(Calendar.MONTH) + 1)
    }

    /** Three digits. */
    fun isCvvValid(cvv: String): Boolean = cvv.length == 3 && cvv.all { it.isDigit() }
}

// Stand-in: the card form's formatters, parser, network icons and field checks.
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.base.presentation.views.payment.format.CardDetailsFormatter

/** Writes a card number in groups of four digits. */
internal class CardNumberFormatter {
    fun format(number: String): String = number.filter { it.isDigit() }.take(19).chunked(4).joinToString(" ")
}

/** Writes an expiry date as MM/YY. */
internal class ExpirationDateFormatter {
    fun format(date: String): String {
        val digits = date.filter { it.isDigit() }.take(4)
        return if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
    }
}

/** Reads an MM/YY expiry date. */
internal class ExpirationDateParser {
    /** Month and two-digit year, or null when the date is incomplete. */
    fun parse(date: String): Pair<String, String>? {
        val digits = date.filter { it.isDigit() }
        return if (digits.length == 4) digits.substring(0, 2) to digits.substring(2) else null
    }
}

/** The payment network a card number belongs to, and its icon. */
internal class NetworkImageFacade {
    fun network(number: String): CardNetwork {
        val digits = number.filter { it.isDigit() }
        return when {
            digits.startsWith("4") -> CardNetwork.VISA
            digits.take(2).toIntOrNull() in 51..55 || digits.take(4).toIntOrNull() in 2221..2720 -> CardNetwork.MASTERCARD
            digits.take(4).toIntOrNull() in 2200..2204 -> CardNetwork.MIR
            digits.startsWith("34") || digits.startsWith("37") -> CardNetwork.AMEX
            else -> CardNetwork.UNKNOWN
        }
    }

    fun image(number: String): Int = CardDetailsFormatter.getCardNetworkImage(network(number), false)
}

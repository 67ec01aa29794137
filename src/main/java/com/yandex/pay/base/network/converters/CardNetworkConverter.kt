/*
 * Maps a server card-network string to the CardNetwork enum by exact, case-sensitive match.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.CardNetwork

internal class CardNetworkConverter {

    /**
     * This never yields null. Any unlisted string, such as lower-case "visa", falls back to
     * CardNetwork.UNKNOWN.
     */
    fun convert(from: String) =
        when (from) {
            "VISA" -> CardNetwork.VISA
            "MASTERCARD" -> CardNetwork.MASTERCARD
            "MIR" -> CardNetwork.MIR
            "VISAELECTRON" -> CardNetwork.VISAELECTRON
            "MAESTRO" -> CardNetwork.MAESTRO
            "UNIONPAY" -> CardNetwork.UNIONPAY
            "JCB" -> CardNetwork.JCB
            "UZCARD" -> CardNetwork.UZCARD
            "AMEX" -> CardNetwork.AMEX
            "DISCOVER" -> CardNetwork.DISCOVER
            "HUMOCARD" -> CardNetwork.HUMOCARD
            else -> CardNetwork.UNKNOWN
        }
}

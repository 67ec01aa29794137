/*
 * Maps a server auth-method string to AuthMethod by exact, case-sensitive match, returning null
 * for anything else.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.AuthMethod

internal class AuthMethodConverter {

    fun convert(from: String): AuthMethod? =
        when (from) {
            "PAN_ONLY" -> AuthMethod.PanOnly
            "CLOUD_TOKEN" -> AuthMethod.CloudToken
            else -> null
        }
}

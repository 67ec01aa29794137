// Stand-in for the VK super-app kit's session token.
package com.vk.superapp.sessionmanagment.api.domain

/** A session's token. */
sealed class Token(open val value: String) {
    /** An access token. */
    data class AccessToken(override val value: String, val secret: String?, val expiresInSec: Int) : Token(value) {
        companion object {
            val EMPTY = AccessToken("", null, 0)
        }
    }
}

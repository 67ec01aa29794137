// Stand-in for the VK API SDK's access token.
package com.vk.api.sdk.auth

import com.vk.dto.common.id.UserId

/** A user's access token and when it was made. */
data class VKAccessToken(
    val userId: UserId,
    val accessToken: String,
    val secret: String?,
    val expiresInSec: Int = 0,
    val createdMs: Long = System.currentTimeMillis(),
) {
    companion object {
        /** The storage keys a token is kept under. */
        val KEYS = listOf("access_token", "secret", "user_id", "created", "expires_in")
    }
}

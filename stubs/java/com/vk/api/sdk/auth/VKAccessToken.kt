// Stand-in for the VK API SDK's access token.
package com.vk.api.sdk.auth

import com.vk.api.sdk.VKKeyValueStorage
import com.vk.dto.common.id.UserId

/** A user's access token and when it was made. */
data class VKAccessToken(
    val userId: UserId,
    val accessToken: String,
    val secret: String?,
    val expiresInSec: Int = 0,
    val createdMs: Long = System.currentTimeMillis(),
) {
    /** Keeps the token in [storage] under [KEYS]. */
    fun save(storage: VKKeyValueStorage) {
        remove(storage)
        storage.put("access_token", accessToken)
        secret?.let { storage.put("secret", it) }
        storage.put("user_id", userId.value.toString())
        storage.put("created", createdMs.toString())
        storage.put("expires_in", expiresInSec.toString())
    }

    companion object {
        /** The storage keys a token is kept under. */
        val KEYS = listOf("access_token", "secret", "user_id", "created", "expires_in")

        /** The token kept in [storage], if one is. */
        fun restore(storage: VKKeyValueStorage): VKAccessToken? {
            val token = storage.get("access_token") ?: return null
            val userId = storage.get("user_id")?.toLongOrNull() ?: return null
            return VKAccessToken(UserId(userId), token, storage.get("secret"),
                storage.get("expires_in")?.toIntOrNull() ?: 0, storage.get("created")?.toLongOrNull() ?: 0L)
        }

        fun remove(storage: VKKeyValueStorage) = KEYS.forEach(storage::remove)
    }
}

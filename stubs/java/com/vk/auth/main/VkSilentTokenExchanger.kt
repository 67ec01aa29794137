// Stand-in for the VK SDK's contract by which the host turns a silent token into an access token.
package com.vk.auth.main

import com.vk.dto.common.id.UserId
import com.vk.silentauth.SilentAuthInfo

/** The host's exchange of a silent token (from one-tap sign-in) for an access token. */
interface VkSilentTokenExchanger {
    fun exchangeSilentToken(
        user: SilentAuthInfo,
        modifiedUser: VkFastLoginModifiedUser?,
        source: SilentAuthSource,
    ): Result

    /** The exchange's outcome. */
    sealed class Result {
        class Success(val accessToken: String, val uid: UserId) : Result() {
            constructor(accessToken: String, uid: Long) : this(accessToken, UserId(uid))
        }

        class Error(val error: Throwable, val errorMessage: String, val isRetryable: Boolean) : Result()
    }
}

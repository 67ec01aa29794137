// Stand-in for the VK super-app API core: no server is called; it keeps what the host's sign-in told it.
package com.vk.superapp.api.core

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.user.WebUserShortInfo
import java.util.concurrent.ConcurrentHashMap

/** State the API sections answer from. */
object SuperappApiCore {
    private val ignoredTokens = ConcurrentHashMap.newKeySet<String>()
    private val profiles = ConcurrentHashMap<UserId, WebUserShortInfo>()

    fun ignoreAccessToken(accessToken: String) {
        ignoredTokens.add(accessToken)
    }

    fun isIgnored(accessToken: String): Boolean = accessToken in ignoredTokens

    /** Remembers a signed-in user's profile. */
    fun rememberProfile(info: WebUserShortInfo) {
        profiles[info.id] = info
    }

    /** The known profile of [id], or one with empty names. */
    fun profile(id: UserId): WebUserShortInfo = profiles[id] ?: WebUserShortInfo(id, "", "")
}

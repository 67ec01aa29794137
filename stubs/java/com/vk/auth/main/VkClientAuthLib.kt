// Stand-in for the VK SDK's client sign-in library: keeps the listeners and tells them of results.
package com.vk.auth.main

import com.vk.api.sdk.VKKeyValueStorage
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.auth.api.models.AuthResult
import com.vk.auth.external.VkExternalServiceAuthMethod
import com.vk.silentauth.client.CachedSilentAuthInfoProvider
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.bridges.LogoutReason
import java.util.concurrent.CopyOnWriteArrayList

/** The signed-in user's profile. */
data class VkProfileInfo(val firstName: String, val lastName: String, val photo200: String?) {
    val fullName: String get() = "$firstName $lastName".trim()
}

/**
 * The host's entry to VK sign-in: listeners are added here and told of each finished sign-in,
 * whose token (in [tokenStorage]) and profile are kept until logout.
 */
object VkClientAuthLib {
    private val callbacks = CopyOnWriteArrayList<VkClientAuthCallback>()

    /** Where the signed-in token is kept: the SDK's encrypted storage, which SuperappKit.init sets up. */
    @Volatile
    internal var tokenStorage: VKKeyValueStorage? = null

    @Volatile
    private var profileInfo: VkProfileInfo? = null

    /** Accounts other VK apps offer for one-tap sign-in. */
    val vkSilentAuthInfoProvider = CachedSilentAuthInfoProvider()

    /** The external service the one-tap button signs in through, if any. */
    var externalServiceAuthMethod = VkExternalServiceAuthMethod.NONE

    /** Counts the apps offering accounts (nothing to count without VK apps). */
    fun updateProvidersAmount() = Unit

    fun getAccessToken(): VKAccessToken? = tokenStorage?.let(VKAccessToken::restore)

    fun getAppContext(): android.content.Context = com.vk.auth.internal.AuthLibBridge.appContext

    fun getProfileInfo(): VkProfileInfo? = profileInfo

    /** Forgets the signed-in user. */
    fun logout(reason: LogoutReason = LogoutReason.USER) {
        tokenStorage?.let(VKAccessToken::remove)
        profileInfo = null
    }

    @JvmStatic
    fun addAuthCallback(callback: VkClientAuthCallback) {
        callbacks.addIfAbsent(callback)
    }

    @JvmStatic
    fun removeAuthCallback(callback: VkClientAuthCallback) {
        callbacks.remove(callback)
    }

    /** Runs [action] for every listener. */
    fun forEachCallback(action: (VkClientAuthCallback) -> Unit) = callbacks.forEach(action)

    /** Keeps a finished sign-in (and the user's profile, when known, which the users section then answers) and tells every listener. */
    fun onAuth(authResult: AuthResult, profile: VkProfileInfo? = null) {
        tokenStorage?.let(VKAccessToken(authResult.uid, authResult.accessToken, authResult.secret)::save)
        profileInfo = profile
        profile?.let { SuperappApiCore.rememberProfile(WebUserShortInfo(authResult.uid, it.firstName, it.lastName)) }
        forEachCallback(com.vk.auth.ui.fastlogin.AuthResultCallbackAction(authResult))
    }
}

// Stand-in for the VK SDK's external (OAuth) sign-in services: this host offers none.
package com.vk.auth.oauth

import android.content.Context
import android.os.Bundle

/** An external service an account can sign in with. */
enum class VkOAuthService { ESIA, GOOGLE, SBER, TINKOFF, YANDEX }

/** The external services a sign-in screen offers. */
class VkOAuthDelegate {
    /** None: the host set up no external service. */
    fun getAvailableOauthServices(): List<VkOAuthService> = emptyList()
}

/** Starts external-service sign-ins; with no service set up, nothing starts. */
object VkOAuthManager {
    fun handleOAuthLogin(service: VkOAuthService, context: Context, args: Bundle?) = Unit
}

// Stand-in for the VK SDK's sign-in library state: what the sign-up steps have collected.
package com.vk.auth.main

import com.vk.auth.api.models.AuthResult
import com.vk.auth.entername.EnterProfileData
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.passkey.SilentAuthInfoFillHandler
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.SuperappKit
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.core.api.models.VkGender
import com.vk.superapp.multiaccount.api.SimpleDate
import com.vk.superapp.api.dto.auth.SignUpParams

/** The sign-in library. */
object AuthLib {
    val signUpDataHolder = SignUpDataHolder()

    /** The library's own routers, on the context the kit was last set up with. */
    private val defaultRouter get() = DefaultAuthRouter(AuthLibBridge.appContext)

    /** The sign-up router and strategy the screens use; the host (or a test) may set its own. */
    var authConfig: AuthConfig
        get() = customConfig ?: defaultRouter.let { AuthConfig(it, DefaultSignUpStrategy(it)) }
        set(value) {
            customConfig = value
        }
    private var customConfig: AuthConfig? = null

    /** The router of sign-in answers; the host (or a test) may set its own. */
    var authRouter: AuthRouter? = null
        get() = field ?: defaultRouter

    val signUpRouter: SignUpRouter get() = authConfig.router

    /** Runs [action] for every listener of the host (VkClientAuthLib's). */
    fun forEachCallback(action: (AuthCallback) -> Unit) = VkClientAuthLib.forEachCallback(action)

    fun addAuthCallback(callback: VkClientAuthCallback) = VkClientAuthLib.addAuthCallback(callback)

    fun removeAuthCallback(callback: VkClientAuthCallback) = VkClientAuthLib.removeAuthCallback(callback)

    /**
     * A finished sign-in on the sign-in screens. With the host's exchanger set up its session goes through it as a
     * one-tap account does (the access token as the silent token, the names the sign-in gave); without one it is
     * kept by VkClientAuthLib, which tells every listener.
     */
    fun onAuth(authResult: AuthResult) {
        if (SuperappKit.config?.silentTokenExchanger == null) return VkClientAuthLib.onAuth(authResult)
        val profile = SuperappApiCore.profile(authResult.uid)
        val info = SilentAuthInfo(authResult.uid, "vkid-${authResult.uid.value}", authResult.accessToken, profile.firstName, profile.lastName)
        SilentAuthInfoFillHandler.onReceiveNewSilentToken(info, isSilent = false)
    }
}

/** The sign-up [router] and [strategy] of the library. */
class AuthConfig(val router: SignUpRouter, val strategy: SignUpStrategy)

/** Data collected along a sign-up. */
class SignUpDataHolder {
    var email: String? = null
    var signUpParams: SignUpParams? = null
        private set

    /** The session of the sign-up in progress and the login it started with. */
    var signUpSid: String? = null
    var login: String? = null

    /** Where the sign-in started, and the same with the current step's silent source. */
    var initialAuthMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY
    var authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY

    /** A password picked from saved credentials, put into the password field. */
    var forcedPassword: String? = null

    /** The user goes on without a password (phone code or passkey). */
    var useFlowWithoutPassword: Boolean = false

    /** Whether the user may change the profile fields the server already knows. */
    var areFieldsEditable: Boolean = true

    /** The profile fields the server already knows of the user signing up, if any. */
    var signUpIncompleteFieldsModel: SignUpIncompleteFieldsModel? = null

    /** The profile the user entered on the profile screen. */
    var enteredProfile: EnterProfileData? = null

    fun setSingUpParams(params: SignUpParams) {
        signUpParams = params
    }
}

/** Profile fields the server already knows of a user signing up. */
data class SignUpIncompleteFieldsModel(
    val firstName: String?,
    val lastName: String?,
    val gender: VkGender?,
    val birthday: SimpleDate?,
    val avatarUrl: String?,
)

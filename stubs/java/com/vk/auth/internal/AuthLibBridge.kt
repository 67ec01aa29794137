// Stand-in for the VK SDK's bridge to the sign-in library's setup.
package com.vk.auth.internal

import android.app.Activity
import android.content.Context
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.init.carousel.UsersStore
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.SignUpModel
import com.vk.superapp.SuperappKit

/** The sign-in library's setup as the screens read it (as properties and as get... calls). */
object AuthLibBridge {
    @get:JvmName("appContextValue")
    val appContext: Context get() = SuperappKit.config!!.context

    fun getAppContext(): Context = appContext

    /** The host's legal links, libverify settings and sign-up options. */
    @get:JvmName("signUpModelValue")
    val signUpModel: SignUpModel by lazy { SignUpModel(SuperappKit.config!!) }

    fun getSignUpModel(): SignUpModel = signUpModel

    /** The activity the sign-in screens open in. */
    @get:JvmName("authActivityClassValue")
    val authActivityClass: Class<out Activity> get() = DefaultAuthActivity::class.java

    fun getAuthActivityClass(): Class<out Activity> = authActivityClass

    /** Makes the libverify controllers; the host sets it when it checks phones with libverify (this host does not). */
    var libverifyControllerProvider: com.vk.auth.verification.libverify.LibverifyControllerProvider? = null

    /** The device's password manager, if the host set one up (none here). */
    @get:JvmName("credentialsManagerValue")
    var credentialsManager: VkCredentialsManager? = null

    fun getCredentialsManager(): VkCredentialsManager? = credentialsManager

    /** The accounts saved on this device. */
    fun getUsersStore(): UsersStore? = UsersStore

    /** Runs the phone validations sign-ins ask for. */
    fun getPhoneValidationManager(): PhoneValidationManager = PhoneValidationManager()

    /** Screen statistics (no statistics back end here). */
    var authStatSender: AuthStatSender = AuthStatSender.NONE

    /** Whether the host set up passkey sign-in (the host here does not). */
    @Volatile
    var passkeyConfigured = false

    fun isPasskeyConfigured(): Boolean = passkeyConfigured

    /** The host's debug screens (none). */
    val debugRouter: Any? = null

    /** Starts external-service sign-ins. */
    val oAuthManager = com.vk.auth.oauth.VkOAuthManager
}

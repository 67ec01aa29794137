// Stand-in for the VK SDK's arguments of the fullscreen password screen.
package com.vk.auth.fullscreenpassword

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The password of [login] is asked in the session [sid]; callers name the flags (isLoginPhone, withPasskey)
 * or (showBackButton, needSignUp). Another way to confirm is offered when a passkey or a phone code may
 * replace the password.
 */
@Parcelize
data class FullscreenPasswordData(
    val login: String,
    val isLoginPhone: Boolean = false,
    val sid: String,
    val withPasskey: Boolean = false,
    val showBackButton: Boolean = false,
    val needSignUp: Boolean = false,
) : Parcelable {
    val confirmAnotherWay: Boolean get() = withPasskey || needSignUp
}

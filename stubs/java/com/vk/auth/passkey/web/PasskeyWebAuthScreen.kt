// Stand-in for the VK SDK's web passkey screens.
package com.vk.auth.passkey.web

/** The web screen of a passkey sign-in: passkey only, or passkey with a one-time code. */
enum class PasskeyWebAuthScreen {
    PASSKEY_ONLY, PASSKEY_OTP;

    companion object {
        fun fromFlowType(isUniqueFactor: Boolean) = if (isUniqueFactor) PASSKEY_ONLY else PASSKEY_OTP
    }
}

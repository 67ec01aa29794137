// Stand-in for the VK SDK's passkey sign-in on the device (the platform's passkey prompt). No passkey
// is stored on this device: the prompt is cancelled unless the run or a test hands over an account.
package com.vk.passkey

import android.app.Activity
import com.vk.passkey.api.PasskeySignInCallback
import com.vk.silentauth.SilentAuthInfo

/** Answers the sign-in request [passkeyData] with the device's passkey, reporting to [callback]. */
class PasskeySignInDelegate(private val callback: PasskeySignInCallback) {

    fun signInViaPasskey(activity: Activity, passkeyData: String) {
        val account = account
        if (account == null) callback.onError("Passkey sign-in cancelled") else callback.onSuccess(account)
    }

    companion object {
        /** The account whose passkey is on the device (none unless handed over). */
        @Volatile
        var account: SilentAuthInfo? = null
    }
}

// Stand-in for the VK SDK's passkey sign-in result contract.
package com.vk.passkey.api

import com.vk.silentauth.SilentAuthInfo

/** What a passkey sign-in ends with: the signed-in account's silent token, or an error. */
interface PasskeySignInCallback {
    fun onError(errorMessage: String)
    fun onSuccess(validation: SilentAuthInfo?)
}

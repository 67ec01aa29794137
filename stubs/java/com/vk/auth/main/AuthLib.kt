// Stand-in for the VK SDK's sign-in library state: what the sign-up steps have collected.
package com.vk.auth.main

import com.vk.superapp.api.dto.auth.SignUpParams

/** The sign-in library. */
object AuthLib {
    val signUpDataHolder = SignUpDataHolder()

    /** Runs [action] for every listener of the host (VkClientAuthLib's). */
    fun forEachCallback(action: (AuthCallback) -> Unit) = VkClientAuthLib.forEachCallback(action)

    fun addAuthCallback(callback: VkClientAuthCallback) = VkClientAuthLib.addAuthCallback(callback)

    fun removeAuthCallback(callback: VkClientAuthCallback) = VkClientAuthLib.removeAuthCallback(callback)
}

/** Data collected along a sign-up. */
class SignUpDataHolder {
    var email: String? = null
    var signUpParams: SignUpParams? = null
        private set

    fun setSingUpParams(params: SignUpParams) {
        signUpParams = params
    }
}

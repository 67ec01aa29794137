// Stand-in for the VK SDK's sign-in listeners.
package com.vk.auth.main

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.dto.auth.CheckAccessResponse

/** Told of sign-in steps; each has a no-op default. */
interface AuthCallback {
    fun onAuth(authResult: AuthResult) {}

    /** An access check (code for a password or account change) passed. */
    fun onCheckAccessSuccess(response: CheckAccessResponse) {}

    /** The access-check screen closed before the check passed. */
    fun onCheckAccessCancelled() {}

    /** A phone validation ended with the phone confirmed (or nothing to confirm). */
    fun onSuccess() {}

    /** A phone validation ended without a confirmed phone. */
    fun onValidatePhoneError() {}
}

/** The host's sign-in listener. */
interface VkClientAuthCallback : AuthCallback

// Stand-in for the VK SDK's callback of a sign-in run by a delegate (e.g. after a phone validation).
package com.vk.auth.delegates

import com.vk.auth.api.models.AuthResult

/** Told how the delegated sign-in ended. */
interface VkAuthDelegateCallback {
    fun onSuccess(authResult: AuthResult)

    /** The sign-in failed (with [error] when one is known). */
    fun onError(error: Throwable? = null)

    companion object {
        /** A callback that does nothing. */
        val DUMMY = object : VkAuthDelegateCallback {
            override fun onSuccess(authResult: AuthResult) = Unit
            override fun onError(error: Throwable?) = Unit
        }
    }
}

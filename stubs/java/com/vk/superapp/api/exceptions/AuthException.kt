// Stand-in for the VK SDK's sign-in errors.
package com.vk.superapp.api.exceptions

import com.vk.superapp.core.api.models.AuthAnswer

/** A sign-in step that failed. */
open class AuthException(message: String? = null) : Exception(message) {
    /** The server refused with the details in [authAnswer]. */
    open class DetailedAuthException(val authAnswer: AuthAnswer) : AuthException(authAnswer.errorDescription.ifEmpty { authAnswer.error })

    /** Wrong login or password. */
    class IncorrectLoginDataException(authAnswer: AuthAnswer) : DetailedAuthException(authAnswer)
}

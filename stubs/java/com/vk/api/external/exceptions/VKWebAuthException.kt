// Stand-in for the VK SDK's error of a web (OAuth) sign-in.
package com.vk.api.external.exceptions

/** A web sign-in refused with [error] (an OAuth error name). */
class VKWebAuthException(val error: String, val errorDescription: String? = null) : Exception(errorDescription ?: error) {
    /** The refusal is a wrong password. */
    fun isInvalidPasswordError(): Boolean = error == INVALID_PASSWORD

    companion object {
        const val INVALID_PASSWORD = "invalid_password"
    }
}

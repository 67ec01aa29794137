// Stand-in for the VK SDK's router of external-service (OAuth) sign-in errors.
package com.vk.auth.oauth

import com.vk.superapp.api.exceptions.AuthException

/** Takes the user where an external-service sign-in error leads. */
fun interface OAuthErrorRouter {
    fun go(error: AuthException.OAuthSpecificException)
}

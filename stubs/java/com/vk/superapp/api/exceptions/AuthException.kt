// Stand-in for the VK SDK's sign-in errors.
package com.vk.superapp.api.exceptions

import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.BanInfo

/** A sign-in step that failed. */
open class AuthException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    /** The server refused with the details in [authAnswer]. */
    open class DetailedAuthException(val authAnswer: AuthAnswer) : AuthException(authAnswer.errorDescription.ifEmpty { authAnswer.error })

    /** Wrong login or password (of the sign-in [authState]). */
    class IncorrectLoginDataException(authAnswer: AuthAnswer, val authState: VkAuthState = VkAuthState(null)) : DetailedAuthException(authAnswer)

    /** The server could not take the request of [authState]. */
    class InvalidRequestException(authAnswer: AuthAnswer, val authState: VkAuthState) : DetailedAuthException(authAnswer)

    /** The account is banned. */
    class BannedUserException(val banInfo: BanInfo) : AuthException(banInfo.message)

    /** The sign-in of [authState] must be confirmed by a code ([authAnswer] says how). */
    class NeedValidationException(authAnswer: AuthAnswer, val authState: VkAuthState) : DetailedAuthException(authAnswer)

    /** The exchange token of a saved account is no longer valid. */
    class ExchangeTokenException(authAnswer: AuthAnswer) : DetailedAuthException(authAnswer)

    /** The account must be registered first, in the session [sid], filling [fields]. */
    class NeedSignUpException(val sid: String, val fields: List<String> = emptyList()) : AuthException("need sign up")

    /** The account is deactivated; [accessToken] still opens its passport. */
    class DeactivatedUserException(val accessToken: String, val authCredentials: VkAuthCredentials? = null) : AuthException("deactivated")

    /** A one-tap silent token could not be exchanged. */
    class ExchangeSilentTokenException(message: String?, cause: Throwable? = null) : AuthException(message, cause)

    /** The phone of the account must be validated ([sid]) before signing in. */
    class PhoneValidationRequiredException(val sid: String, val phoneMask: String, val isAuth: Boolean = true, val canSkip: Boolean = false) :
        AuthException("phone validation required")

    /** The account must give an e-mail to sign up. */
    class EmailSignUpRequiredException(val sid: String, val domains: List<String> = emptyList(), val domain: String = "", val username: String = "") :
        AuthException("email required")

    /** The anonymous token is not valid. */
    class InvalidAnonymousTokenException : AuthException("invalid anonymous token")

    /** The anonymous token expired. */
    class ExpiredAnonymousTokenException : AuthException("expired anonymous token")

    /** Too many requests in a short time. */
    class TooManyRequestsException(authAnswer: AuthAnswer) : DetailedAuthException(authAnswer)

    /** Too many wrong attempts. */
    class TooManyAttemptsException(authAnswer: AuthAnswer) : DetailedAuthException(authAnswer)

    /** The owner asked to cancel the account's restore. */
    class CancelByOwnerNeeded(authAnswer: AuthAnswer) : DetailedAuthException(authAnswer)

    /** An error of an external-service (OAuth) sign-in. */
    open class OAuthSpecificException(message: String? = null) : AuthException(message)
}

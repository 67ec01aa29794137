/*
 * Splits an auth stream's errors into overridable hooks that do nothing by default. onError builds
 * a CommonApiError, matches the throwable against AuthException subtypes in order, and calls the
 * matching hook. onNext and onComplete are empty too, so a subclass sees success only by
 * overriding them. A provider set through the setter is used only for errors that arrive after it
 * is set.
 */
package com.vk.auth.base

import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.error.common.FallbackApiError
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.observers.DisposableObserver
import java.io.IOException

open class SimpleAuthObserver : DisposableObserver<AuthResult>() {

    /**
     * Null until the setter is called; while null, every error is wrapped in FallbackApiError.
     */
    private var commonApiErrorProvider: ((Throwable) -> CommonApiError?)? = null

    fun setCommonApiErrorProvider(commonApiErrorProvider: ((Throwable) -> CommonApiError?)?) {
        this.commonApiErrorProvider = commonApiErrorProvider
    }

    override fun onNext(authResult: AuthResult) {}

    override fun onError(e: Throwable) {
        // The provider may also return null for a given throwable, and FallbackApiError is used
        // then, so each branch below gets a non-null error.
        val commonApiError = commonApiErrorProvider?.invoke(e) ?: FallbackApiError(e)
        // Branches are tested top to bottom, so a throwable matching several types goes to the
        // first one. DetailedAuthException is near the end: it catches only errors no earlier type
        // matched, and it shows the error itself instead of calling a hook. Any other throwable,
        // including non-auth ones, falls through to onNetworkError.
        when (e) {
            is AuthException.BannedUserException -> onBan(e.banInfo)
            is AuthException.NeedValidationException -> onNeedValidation(e.authAnswer, e.authState)
            is AuthException.IncorrectLoginDataException ->
                onIncorrectLoginData(e.authState, e.authAnswer, commonApiError)
            is AuthException.InvalidRequestException ->
                onInvalidRequest(e.authState, e.authAnswer, commonApiError)
            is AuthException.ExchangeTokenException ->
                onInvalidExchangeToken(e.authAnswer, commonApiError)
            is AuthException.NeedSignUpException ->
                onNeedSignUp(VkAdditionalSignUpData.fromException(e))
            is AuthException.DeactivatedUserException -> onUserDeactivated(e.accessToken, e.authCredentials)
            is AuthException.ExchangeSilentTokenException -> {
                // A silent token exchange that failed with an IOException cause is treated as a
                // network error. Any other cause, including none, goes to
                // onExchangeSilentTokenError with the exception message, which may be null.
                when (e.cause) {
                    is IOException ->
                        onNetworkError(e, commonApiError)
                    else -> onExchangeSilentTokenError(e.message, commonApiError)
                }
            }
            is AuthException.PhoneValidationRequiredException -> onPhoneValidationRequired(e)
            is AuthException.EmailSignUpRequiredException -> onEmailSignUpRequired(e)
            is AuthException.InvalidAnonymousTokenException -> onInvalidAnonymousToken(e)
            is AuthException.ExpiredAnonymousTokenException -> onExpiredAnonymousToken(e)
            is AuthException.TooManyRequestsException -> onTooManyRequest(e.authAnswer, commonApiError)
            is AuthException.TooManyAttemptsException -> onTooManyAttempts(e.authAnswer)
            is AuthException.CancelByOwnerNeeded -> onCancelByOwnerNeeded(e.authAnswer)
            is AuthException.OAuthSpecificException -> onOAuthSpecificError(e)
            is AuthException.DetailedAuthException -> commonApiError.show()
            else -> onNetworkError(e, commonApiError)
        }
    }

    protected open fun onEmailSignUpRequired(exception: AuthException.EmailSignUpRequiredException) {}

    protected open fun onBan(banInfo: BanInfo) {}

    protected open fun onIncorrectLoginData(
        authState: VkAuthState,
        answer: AuthAnswer,
        commonError: CommonApiError
    ) {
    }

    protected open fun onInvalidRequest(
        authState: VkAuthState,
        answer: AuthAnswer,
        commonError: CommonApiError
    ) {
    }

    protected open fun onInvalidExchangeToken(authAnswer: AuthAnswer, commonError: CommonApiError) {}

    protected open fun onNeedValidation(answer: AuthAnswer, authState: VkAuthState) {}

    protected open fun onNeedSignUp(info: VkAdditionalSignUpData) {}

    protected open fun onUserDeactivated(accessToken: String, authCredentials: VkAuthCredentials?) {}

    /**
     * Besides I/O failures, this also receives every throwable no other branch matched.
     */
    protected open fun onNetworkError(e: Throwable, commonError: CommonApiError) {}

    protected open fun onInvalidAnonymousToken(e: Throwable) {}

    protected open fun onExpiredAnonymousToken(e: Throwable) {}

    protected open fun onExchangeSilentTokenError(message: String?, commonError: CommonApiError) {}

    protected open fun onTooManyRequest(answer: AuthAnswer, commonError: CommonApiError) {}

    protected open fun onTooManyAttempts(authAnswer: AuthAnswer) {}

    protected open fun onPhoneValidationRequired(exception: AuthException.PhoneValidationRequiredException) {}

    protected open fun onCancelByOwnerNeeded(authAnswer: AuthAnswer) {}

    protected open fun onOAuthSpecificError(error: AuthException.OAuthSpecificException) {}

    override fun onComplete() {}
}

/*
 * Turns each authentication outcome into feedback on the current auth view or into navigation
 * through the auth router. Errors that carry a CommonApiError are shown through its show block,
 * while bans, deactivation, sign-up, restore, email and phone validation go to the AuthRouter. The
 * view, router and sign-up strategy are read from their providers on every call, so when the view
 * provider returns null the message is simply not shown. Successful results pass through the
 * superclass first and then to AuthLib.onAuth.
 */
package com.vk.auth.base

import android.content.Context
import com.vk.auth.api.models.AuthResult
import com.vk.auth.common.R
import com.vk.auth.handlers.NeedValidationHandler
import com.vk.auth.handlers.PhoneValidationRequiredHandler
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.main.AuthRouter
import com.vk.auth.main.SignUpStrategy
import com.vk.auth.main.VkAuthActionsDelegate
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.OAuthErrorRouter
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.auth.validation.VkValidatePhoneInfo
import com.vk.auth.validation.internal.PhoneValidationContract
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.disposables.CompositeDisposable

@Suppress("unused")
open class BaseAuthObserver(
    context: Context,
    private val authViewProvider: () -> AuthView?,
    private val signUpStrategyProvider: () -> SignUpStrategy,
    private val authActionsDelegate: VkAuthActionsDelegate,
    private val authRouterProvider: () -> AuthRouter,
    private val authMetaInfo: VkAuthMetaInfo,
    private val oAuthErrorRouter: OAuthErrorRouter,
    private val disposables: CompositeDisposable
) : SimpleAuthObserver() {

    private val appContext = context.applicationContext

    /**
     * The handler's error callback asks the view provider at the moment an error occurs, not when
     * the observer is built.
     */
    private val needValidationHandler =
        NeedValidationHandler(context, authMetaInfo, { authViewProvider()?.showError(it) })

    /**
     * Calls the provider on every access, so each use gets whatever router the provider returns at
     * that time.
     */
    private val authRouter: AuthRouter
        get() = authRouterProvider()

    override fun onIncorrectLoginData(
        authState: VkAuthState,
        answer: AuthAnswer,
        commonError: CommonApiError
    ) {
        // Stored credentials for the failed state are removed, but only when the state has
        // credentials and a credentials manager is available.
        val credentials = authState.authCredentials
        credentials?.let { AuthLibBridge.getCredentialsManager()?.delete(it) }

        val errorType = answer?.errorType

        // OTP error types map to the wrong-code string, otherwise a non-blank server description
        // is used, otherwise the network error string; for example errorType "wrong_otp" with
        // description "bad" still yields the wrong-code string.
        val message =
            if (errorType == "wrong_otp" || errorType == "otp_format_is_incorrect") {
                appContext.getString(R.string.vk_auth_wrong_code)
            } else if (answer.errorDescription.isNotBlank()) {
                answer.errorDescription
            } else {
                appContext.getString(R.string.vk_auth_log_in_network_error)
            }
        commonError.show {
            val shownErrorType = answer.errorType
            // OTP errors go to the overridable onIncorrectCode so subclasses can show them
            // differently; all other errors become a plain error message.
            if (shownErrorType == "wrong_otp" || shownErrorType == "otp_format_is_incorrect") {
                onIncorrectCode(message)
            } else {
                authViewProvider()?.showErrorMessage(message)
            }
        }
    }

    override fun onInvalidRequest(authState: VkAuthState, answer: AuthAnswer, commonError: CommonApiError) {
        // Invalid requests get exactly the same credential cleanup and message selection as
        // incorrect login data.
        onIncorrectLoginData(authState, answer, commonError)
    }

    /**
     * Default shows the message like any other error; subclasses override it to handle wrong codes
     * differently.
     */
    protected open fun onIncorrectCode(errorMsg: String) {
        authViewProvider()?.showErrorMessage(errorMsg)
    }

    override fun onBan(banInfo: BanInfo) {
        authRouter.openBanScreen(banInfo)
    }

    override fun onUserDeactivated(accessToken: String, authCredentials: VkAuthCredentials?) {
        authRouter.openPassport(accessToken, authCredentials)
    }

    override fun onNetworkError(e: Throwable, commonError: CommonApiError) {
        commonError.show {
            authViewProvider()?.showErrorToast(appContext.getString(R.string.vk_auth_load_network_error))
        }
    }

    override fun onTooManyRequest(answer: AuthAnswer, commonError: CommonApiError) {
        commonError.show {
            val errorDescription = answer.errorDescription
            // This checks isEmpty rather than isBlank, so a description of only spaces is shown as
            // it is.
            if (errorDescription.isEmpty()) {
                authViewProvider()?.showErrorMessage(appContext.getString(R.string.vk_auth_unknown_error))
            } else {
                authViewProvider()?.showErrorMessage(errorDescription)
            }
        }
    }

    override fun onNeedSignUp(info: VkAdditionalSignUpData) {
        signUpStrategyProvider().onNeedSignUpOnAuth(info, authActionsDelegate)
    }

    override fun onInvalidExchangeToken(authAnswer: AuthAnswer, commonError: CommonApiError) {
        // The stored user for this userId is deleted before the invalid-session message is shown,
        // when a users store is available.
        AuthLibBridge.getUsersStore()?.delete(appContext, authAnswer.userId)
        commonError.show {
            authViewProvider()?.showErrorMessage(appContext.getString(R.string.vk_auth_sign_up_invalid_session))
        }
    }

    override fun onEmailSignUpRequired(exception: AuthException.EmailSignUpRequiredException) {
        // The email ads acceptance comes from the shared sign-up model and is merged with the
        // exception into the email screen data.
        val emailAdsAcceptance = AuthLibBridge.getSignUpModel().emailAdsAcceptance
        val emailRequiredData =
            VkEmailRequiredData.fromException(exception, emailAdsAcceptance, authMetaInfo)
        authRouter.openEnterEmail(emailRequiredData)
    }

    override fun onCancelByOwnerNeeded(authAnswer: AuthAnswer) {
        // The restore screen receives the request id and hash carried by the answer.
        val reason =
            RestoreReason.CancelByOwner(authAnswer.restoreRequestId, authAnswer.restoreHash)
        authRouter.openRestore(reason)
    }

    override fun onNeedValidation(answer: AuthAnswer, authState: VkAuthState) {
        // The observer's CompositeDisposable is handed to the handler along with the answer and
        // state.
        needValidationHandler.handleNeedValidationError(answer, authState, disposables)
    }

    override fun onTooManyAttempts(authAnswer: AuthAnswer) {
        var errorDescription = authAnswer.errorDescription
        // No CommonApiError is given here, so the message goes straight to the view; a blank
        // description falls back to the too-many-tries string.
        if (errorDescription.isBlank()) {
            errorDescription = appContext.getString(R.string.vk_auth_too_much_tries)
        }
        authViewProvider()?.showErrorMessage(errorDescription)
    }

    override fun onPhoneValidationRequired(exception: AuthException.PhoneValidationRequiredException) {
        // The handler is built on the router's activity with runAuth as its callback and runs with
        // an empty completion callback before the routing below.
        PhoneValidationRequiredHandler(authRouter.activity(), authActionsDelegate::runAuth)
            .onPhoneValidationRequired(exception, authMetaInfo, { })

        val validatePhoneInfo = VkValidatePhoneInfo.fromAuthException(exception)
        // Only ConfirmPhone opens the validation offer dialog; every other variant goes straight
        // to the phone validation manager.
        if (validatePhoneInfo is VkValidatePhoneInfo.ConfirmPhone) {
            authRouter.openPhoneValidationOffer(
                PhoneValidationContract.ValidationDialogMetaInfo.fromValidatePhoneInfo(
                    validatePhoneInfo
                )
            )
        } else {
            AuthLibBridge.getPhoneValidationManager().verifyUserPhone(
                authRouter.activity(),
                validatePhoneInfo,
                true,
                true
            )
        }
    }

    override fun onExchangeSilentTokenError(message: String?, commonError: CommonApiError) {
        commonError.show {
            // The generic toast is used when there is no message or when the view provider
            // returned null, so showErrorMessage was not called.
            if (message == null || authViewProvider()?.showErrorMessage(message) == null) {
                authViewProvider()?.showErrorToast(appContext.getString(R.string.vk_auth_error))
            }
        }
    }

    override fun onOAuthSpecificError(error: AuthException.OAuthSpecificException) {
        oAuthErrorRouter.go(error)
    }

    override fun onNext(authResult: AuthResult) {
        // The superclass handles the result before AuthLib is notified.
        super.onNext(authResult)
        AuthLib.onAuth(authResult)
    }
}

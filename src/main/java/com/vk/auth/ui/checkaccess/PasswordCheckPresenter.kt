/*
 * Runs the password step of an access check. initFlow shows the user and asks the server which
 * factor to use, then shows the password form or routes straight to the SMS code screen.
 * onPasswordEntered sends the password and then either requests an SMS second factor or reports
 * success to the AuthLib callbacks. onPasswordEntered relies on satToken and initResponse, which
 * initFlow stores. Every request is added to one CompositeDisposable that dispose clears.
 */
package com.vk.auth.ui.checkaccess

import android.content.Context
import android.widget.Toast
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.common.R
import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.error.common.FallbackApiError
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.restore.RestoreReason
import com.vk.auth.utils.VkPassportPage
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.auth.verification.checkaccess.router.VkCheckAccessContract
import com.vk.core.extensions.addTo
import com.vk.superapp.api.dto.auth.CheckAccessResponse
import com.vk.superapp.api.dto.auth.InitPasswordCheckAccessFactor
import com.vk.superapp.api.dto.auth.InitPasswordCheckResponse
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PasswordCheckPresenter(
    internal val context: Context,
    internal val view: PasswordCheckContract.View,
    private val router: VkCheckAccessContract.Router
) {
    private var satToken: String? = null
    /**
     * Set by initFlow's response. While it is null, onPasswordEntered skips the SMS second-factor
     * branch and treats an accepted password as final success.
     */
    private var initResponse: InitPasswordCheckResponse? = null
    private val disposables = CompositeDisposable()
    private val accessTracker = CheckUserAccessTracker()

    /**
     * Lazy, so view.createCommonApiErrorViewDelegate runs only when the first request subscribes
     * rather than at construction; all requests share this one handler.
     */
    private val errorHandler = lazy {
        CommonApiErrorHandlerFactory.fromDelegate(view.createCommonApiErrorViewDelegate())
    }

    /**
     * Cancels every request added through addTo. Once disposed, the composite disposes anything
     * added later straight away, so requests started afterwards never deliver results.
     */
    fun dispose() {
        disposables.dispose()
    }

    fun initFlow(checkPasswordData: PasswordCheckInitStructure) {
        // Kept so that the later checkAccess call sends the same token.
        satToken = checkPasswordData.satToken
        view.showUser(
            checkPasswordData.userName,
            checkPasswordData.maskedPhone,
            checkPasswordData.userAvatarLink
        )
        // Handled errors show a retry button with the VK API code, or null for other errors. Raw
        // errors that reach the fallback show their raw code with a FallbackApiError wrapping an
        // empty Throwable.
        superappApi.account
            .initPasswordCheck(satToken)
            .subscribeWithApiErrorHandle(
                errorHandler = errorHandler.value,
                onSuccess = {
                    initResponse = it
                    accessTracker.trackAccessScreen(it.accessFactor)
                    when (it.accessFactor) {
                        InitPasswordCheckResponse.AccessFactor.PASSWORD -> {
                            view.showContent()
                        }
                        // Without asking for a password, this closes the screen and opens the code
                        // screen with requestAccessFactor false. The second-factor path in
                        // requestSmsCodeFlow passes true instead.
                        InitPasswordCheckResponse.AccessFactor.SMS_CODE -> {
                            view.screenSucceed()
                            router.openCheckAccessScreen(
                                satToken = satToken,
                                isFullscreen = checkPasswordData.isFullscreenFlow,
                                phoneMask = checkPasswordData.maskedPhone,
                                requestAccessFactor = false
                            )
                        }
                        else -> {}
                    }
                },
                onError = {
                    view.showErrorAndRetryButton((it.error as? VKApiExecutionException)?.code, it)
                },
                fallbackViewDelegate = DefaultInputApiErrorViewDelegate(
                    showVkRawErrorFallback = {
                        (it.rawError as? VkRawError)?.let { rawError ->
                            view.showErrorAndRetryButton(rawError.errorCode, FallbackApiError(Throwable()))
                        }
                    }
                )
            ).addTo(disposables)
    }

    /**
     * Opens the passport security page with the current access token; if there is no token, it
     * shows a long toast and does not navigate.
     */
    fun onBindPhoneCLick() {
        val accessToken = superappAuth.getAuth().accessToken
        if (accessToken != null) {
            router.openPassportScreen(
                VkPassportRouterInfo(
                    accessToken,
                    null,
                    VkAuthMetaInfo.EMPTY,
                    VkPassportPage.PAGE_SECURITY
                )
            )
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.vk_login_confirmation_user_data_error),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Starts the restore flow with a ForgetPassword reason whose three arguments are all null.
     */
    fun onForgetPasswordClick() {
        router.openRestoreScreen(RestoreReason.ForgetPassword(null, null, null))
    }

    /**
     * Progress appears on subscribe and hides through doOnTerminate on success or error, but not
     * when the request is disposed. API error text is picked by ErrorMessageSupplier, and input
     * errors fall back to showing their message inline.
     */
    fun onPasswordEntered(pass: String, checkPasswordData: PasswordCheckInitStructure) {
        superappApi.account
            .checkAccess(
                password = pass,
                satToken = satToken
            )
            .doOnSubscribe { view.showProgress() }
            .doOnTerminate { view.hideProgress() }
            .subscribeWithApiErrorHandle(
                errorHandler = errorHandler.value,
                onSuccess = { checkAccessResponse: CheckAccessResponse ->
                    if (initResponse?.accessFactor2 == InitPasswordCheckResponse.AccessFactor2.SMS_CODE) {
                        // The password was accepted, but the init response named SMS as a second
                        // factor, so an SMS code is requested before leaving this screen.
                        requestSmsCodeFlow(checkPasswordData)
                    } else {
                        // Success callbacks fire only when no SMS second factor is pending.
                        view.screenSucceed()
                        AuthLib.forEachCallback {
                            it.onCheckAccessSuccess(checkAccessResponse)
                        }
                    }
                },
                onError = {
                    it.show(ErrorMessageSupplier(it.error, this))
                },
                fallbackViewDelegate = DefaultInputApiErrorViewDelegate(
                    showInputErrorFallback = {
                        view.showError(it.message)
                    }
                )
            ).addTo(disposables)
    }

    /**
     * Re-initialises the check with the SMS factor stated explicitly, then closes this screen and
     * opens the code screen with requestAccessFactor true. Errors are shown the same way as in
     * initFlow.
     */
    private fun requestSmsCodeFlow(checkPasswordData: PasswordCheckInitStructure) {
        satToken = checkPasswordData.satToken
        superappApi.account.initPasswordCheck(satToken, InitPasswordCheckAccessFactor.SMS_CODE)
            .subscribeWithApiErrorHandle(
                errorHandler = errorHandler.value,
                onSuccess = {
                    view.screenSucceed()
                    router.openCheckAccessScreen(
                        satToken = satToken,
                        isFullscreen = checkPasswordData.isFullscreenFlow,
                        phoneMask = checkPasswordData.maskedPhone,
                        requestAccessFactor = true
                    )
                },
                onError = {
                    view.showErrorAndRetryButton((it.error as? VKApiExecutionException)?.code, it)
                },
                fallbackViewDelegate = DefaultInputApiErrorViewDelegate(
                    showVkRawErrorFallback = {
                        (it.rawError as? VkRawError)?.let { rawError ->
                            view.showErrorAndRetryButton(rawError.errorCode, FallbackApiError(Throwable()))
                        }
                    }
                )
            ).addTo(disposables)
    }
}

/*
 * Drives the password screen: it keeps the typed password, locks the continue button while that
 * password is blank, and runs one of three flows. Continue authenticates with the login from
 * passwordData and the password, and marks the field incorrect on an API error. Forget-password
 * opens restore. Verify-by-phone requests phone validation and routes to a passkey, phone or login
 * validation screen depending on the result. attachView fills the view from passwordData and
 * signUpData, or closes the screen when there is no data.
 */
package com.vk.auth.fullscreenpassword

import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.base.BasePasswordAuthPresenter
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.init.login.ValidatePhoneRouter
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.passkey.PasskeyNativeAvailabilityResolver
import com.vk.auth.restore.RestoreNavValue
import com.vk.auth.restore.RestoreReason
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.states.VkAuthState

open class FullscreenPasswordPresenter(
    private val passwordData: FullscreenPasswordData?
) : BasePasswordAuthPresenter<FullscreenPasswordContract.View>(),
    FullscreenPasswordContract.Presenter<FullscreenPasswordContract.View> {

    /**
     * Built once at construction from the base presenter's context, auth model and sign-up router.
     */
    private val validatePhoneRouter: ValidatePhoneRouter =
        ValidatePhoneRouter(appContext, authModel, signUpRouter)

    /**
     * Starts empty, so the button starts locked; only setPassword changes it.
     */
    private var currentPassword: String = ""

    /**
     * The getter creates a new observer on each access; subclasses may override it.
     */
    protected open val authObserver
        get() = BasePasswordPresenterAuthObserver()

    override val authScreen: AuthStatSender.Screen
        get() = AuthStatSender.Screen.UNKNOWN

    /**
     * Both isContinueButtonEnabled and updateLoginButtonState read this property rather than
     * currentPassword, so an override changes what counts as entered.
     */
    open val password: String
        get() = currentPassword

    /**
     * Whitespace-only input such as three spaces counts as blank and keeps the button disabled.
     */
    override val isContinueButtonEnabled: Boolean
        get() = password.isNotBlank()

    /**
     * Without passwordData the username is an empty string. The meta info is copied with
     * silentAuthSource set to BY_LOGIN, and any API error highlights the password field as
     * incorrect.
     */
    override fun onContinueClick() {
        doAuth(
            source = VkAuthState.byUsernamePassword(
                username = passwordData?.login.orEmpty(),
                password = password,
                sid = signUpData.signUpSid
            ),
            onSuccess = authObserver,
            authMetaInfo = signUpData.initialAuthMetaInfo.copy(silentAuthSource = SilentAuthSource.BY_LOGIN),
            onApiError = {
                view?.showIncorrectLoginError()
            }
        )
    }

    override fun onForgetPasswordClick() {
        authRouter.openRestore(
            RestoreReason.ForgetPassword(
                login = passwordData?.login,
                signUpSid = signUpData.signUpSid,
                nextScreen = RestoreNavValue.AUTH_SCREEN
            )
        )
    }

    override fun onVerifyByPhoneClicked() {
        // The flow needs the sid and login from passwordData, so it does nothing without them.
        passwordData ?: return
        RegistrationFunnel.onSelectAuthByPhone()
        disposeOnDetach(
            ValidatePhoneHelper.validatePhone(
                validationInfo = ValidatePhoneHelper.ValidationInfo(
                    sid = passwordData.sid,
                    phone = passwordData.login.takeIf { passwordData.isLoginPhone },
                    useLibverify = authModel.libverifyInfo.useLibverify,
                    canSendSms = true,
                    canCall = true,
                    isPasskeyAvailableByHardware = PasskeyNativeAvailabilityResolver.isPasskeyAvailableByHardware()
                ),
                callback = ValidatePhoneHelper.ValidationCallback(
                    onError = { }
                )
            )
                .withProgress()
                .subscribeWithApiErrorHandle(
                    errorHandler = commonApiErrorHandler,
                    onSuccess = { result ->
                        signUpData.authMetaInfo = signUpData.authMetaInfo.copy(silentAuthSource = SilentAuthSource.BY_PHONE)
                        if (result.validationType == VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_PASSKEY) {
                            // Before routing, the meta info is switched to BY_PHONE. A passkey
                            // validation type wins over everything else; otherwise a phone login
                            // opens phone validation with isCall false, and any other login opens
                            // validation by login.
                            validatePhoneRouter.openValidatePhoneByPasskey(
                                login = passwordData.login,
                                validatePhoneResult = result,
                                isLoginPhone = passwordData.isLoginPhone
                            )
                        } else if (passwordData.isLoginPhone) {
                            validatePhoneRouter.openValidatePhone(
                                login = passwordData.login,
                                validatePhoneResult = result,
                                isCall = false
                            )
                        } else {
                            validatePhoneRouter.openValidatePhoneByLogin(
                                login = passwordData.login,
                                validatePhoneResult = result
                            )
                        }
                    },
                    onFail = { commonError ->
                        commonError.show(AuthErrorHandler(this@FullscreenPasswordPresenter, commonError.error))
                    }
                )
        )
    }

    /**
     * Every change clears the incorrect-password error and re-locks or unlocks the button.
     */
    override fun setPassword(value: String) {
        this.currentPassword = value
        updateLoginButtonState()
    }

    override fun showIncorrectLoginError() {
        view?.showIncorrectLoginError()
    }

    /**
     * With null data the screen is closed, but the remaining steps still run. The forced password
     * reaches the fragment's field, whose watcher feeds it back into setPassword here.
     */
    override fun attachView(view: FullscreenPasswordContract.View) {
        super.attachView(view)
        if (passwordData == null) {
            view.closeScreen()
        } else {
            view.updateSubtitleLogin(passwordData.login, passwordData.isLoginPhone)
        }
        if (passwordData?.confirmAnotherWay == true) {
            view.showVerifyByPhone()
        }
        signUpData.forcedPassword?.let(view::setPassword)
        updateLoginButtonState()
    }

    /**
     * The incorrect-password error is hidden on every refresh, so it disappears as soon as the
     * user edits the field.
     */
    private fun updateLoginButtonState() {
        view?.hideIncorrectLoginError()
        view?.setLoginButtonLocked(password.isBlank())
    }

}

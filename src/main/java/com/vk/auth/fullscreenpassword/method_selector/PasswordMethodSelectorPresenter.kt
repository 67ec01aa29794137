/*
 * Drives a password entry screen that also offers other ways to sign in. The typed password lives
 * only in this presenter, and each change re-checks whether the login button should be locked.
 * Continue submits the login and password through doAuth. The login and sid come from the passed
 * data when present and otherwise from signUpData, and the restore, OTP and passkey routes all use
 * that same fallback. attachView closes the screen when no data was given; otherwise it fills the
 * subtitle, the optional verify-by-phone entry and any forced password.
 */
package com.vk.auth.fullscreenpassword.method_selector

import com.vk.auth.base.BasePasswordAuthPresenter
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.passkey.PasskeyAlternative
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.passkey.web.PasskeyWebAuthScreen
import com.vk.auth.restore.RestoreNavValue
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem
import com.vk.superapp.api.states.VkAuthState

open class PasswordMethodSelectorPresenter(
    private val data: FullscreenPasswordData?
) : BasePasswordAuthPresenter<PasswordMethodSelectorContract.View>(), PasswordMethodSelectorContract.Presenter {

    /**
     * Starts empty, so the button stays locked until setPassword gets a non-blank value. Both
     * isContinueButtonEnabled and refreshLoginState test blankness, so input made only of spaces
     * counts as empty.
     */
    private var password = ""

    open fun getPassword(): String = password

    /**
     * Runs after every password change and at the end of attachView. It clears a stale
     * incorrect-login error and locks the button while the password is blank.
     */
    private fun refreshLoginState() {
        view?.hideIncorrectLoginError()
        view?.setLoginButtonLocked(password.isBlank())
    }

    /**
     * The getter builds a new observer on every read, so each doAuth call gets its own instance.
     */
    val authObserver: BasePasswordPresenterAuthObserver
        get() = BasePasswordPresenterAuthObserver()

    override val authScreen: AuthStatSender.Screen get() {
        return AuthStatSender.Screen.UNKNOWN
    }

    override fun isContinueButtonEnabled(): Boolean {
        return password.isNotBlank()
    }

    override fun onContinueClick() {
        // The login falls back to an empty string when data is null. The meta info is copied with
        // silentAuthSource set to BY_LOGIN, and its other fields are kept. The trailing lambda
        // given to doAuth shows the incorrect-login error when invoked.
        doAuth(
            VkAuthState.byUsernamePassword(
                login = data?.login.orEmpty(),
                password = password,
                serviceSid = signUpData.signUpSid
            ),
            authObserver,
            signUpData.initialAuthMetaInfo.copy(silentAuthSource = SilentAuthSource.BY_LOGIN)
        ) {
            view?.showIncorrectLoginError()
        }
    }

    override fun onForgetPasswordClick() {
        authRouter.openRestore(RestoreReason.ForgetPassword(data?.login ?: signUpData.login, signUpData.signUpSid, RestoreNavValue.AUTH_SCREEN))
    }

    override fun onRestoreMethodSelectorClicked() {
        // Funnel fields for AUTH_PASSWORD are set before routing. The primary-factor choice source
        // field is always added; the verification-flow field is added only when one is currently
        // set.
        RegistrationFunnelsTracker.setScreenFields(
            screen = EventScreen.AUTH_PASSWORD,
            fields = buildList {
                add(RegistrationFunnel.MethodSelector.generatePrimaryFactorChoiceSourceField())
                RegistrationFunnel.getCurrentScreenField(RegistrationFieldItem.Name.VERIFICATION_FLOW)?.let { add(it) }
            }
        )
        authRouter.openRestore(RestoreReason.PrimaryFactorChoice(data?.login ?: signUpData.login))
    }

    override fun onVerificationTypeClick(type: VerificationMethodTypes) {
        // The six code-based types share one route and PASSKEY has its own. Any other type hits
        // the empty else branch and nothing happens. Both routes first clear the fullscreen
        // password funnel fields.
        when (type) {
            VerificationMethodTypes.SMS,
            VerificationMethodTypes.PUSH,
            VerificationMethodTypes.CALLRESET,
            VerificationMethodTypes.CODEGEN,
            VerificationMethodTypes.RESERVE_CODE,
            VerificationMethodTypes.EMAIL -> {
                RegistrationFunnel.MethodSelector.clearFullscreenPasswordScreenFields()
                // Phone and sid fall back from data to signUpData and then to an empty string. The
                // mask is the same phone formatted in the Russian-specific mode.
                authRouter.openOTPMethodSelectorCheck(
                    VerificationScreenData.Phone(
                        phone = data?.login ?: (signUpData.login ?: ""),
                        mask = VkPhoneFormatUtils.formatPhone(
                            appContext = appContext,
                            phone = data?.login ?: (signUpData.login ?: ""),
                            mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC
                        ),
                        sid = data?.sid ?: (signUpData.signUpSid ?: ""),
                        canCallAnotherWay = true,
                        isFromMethodSelector = true
                    ),
                    type
                )
            }
            VerificationMethodTypes.PASSKEY -> {
                RegistrationFunnel.MethodSelector.clearFullscreenPasswordScreenFields()
                // When data is null, isLoginPhone defaults to true.
                authRouter.openPasskeyCheck(
                    PasskeyCheckInfo(
                        login = data?.login ?: (signUpData.login ?: ""),
                        sid = data?.sid ?: (signUpData.signUpSid ?: ""),
                        alternative = PasskeyAlternative.METHOD_SELECTOR,
                        passkeyWebScreen = PasskeyWebAuthScreen.PASSKEY_OTP,
                        isLoginPhone = data?.isLoginPhone ?: true,
                    )
                )
            }
            else -> {}
        }
    }

    override fun onVerifyByPhoneClicked() {
        RegistrationFunnel.onVerificationSendAnotherWayTap()
        view?.showMethodSelectorView()
    }

    override fun setPassword(value: String) {
        password = value
        refreshLoginState()
    }

    override fun showIncorrectLoginError() {
        view?.showIncorrectLoginError()
    }

    override fun attachView(view: PasswordMethodSelectorContract.View) {
        super.attachView(view)
        // Even after closeScreen for null data, the steps below still run. The confirmAnotherWay
        // check is false for null, and the forced password is still applied.
        if (data != null) {
            view.updateSubtitleLogin(data.login, data.isLoginPhone)
        } else {
            view.closeScreen()
        }
        if (data?.confirmAnotherWay == true) {
            view.showVerifyByPhone()
        }
        // refreshLoginState afterwards uses the presenter's stored password, not the value just
        // pushed to the view.
        signUpData.forcedPassword?.let { view.setPassword(it) }
        refreshLoginState()
    }
}

/*
 * Runs the passkey sign-in screen and its fallbacks. startSignInViaPasskey asks the server to
 * begin a passkey flow for info.sid and hands the returned passkey data to PasskeySignInDelegate.
 * The outcome comes back through SignInCallback: a token moves on to SilentAuthInfoFillHandler,
 * while an error or a missing token shows a failure state. Which failure state is shown, and what
 * the alternative button opens, both depend on info.alternative. Funnel events are recorded at
 * each step, and creating the presenter registers the passkey flow name for two registration
 * screens.
 */
package com.vk.auth.passkey

import android.app.Activity
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.init.login.ValidatePhoneRouter
import com.vk.auth.main.AuthStatSender
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.stats.VerificationStatFlow
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.passkey.PasskeySignInDelegate
import com.vk.passkey.api.PasskeySignInCallback
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.registration.funnels.TrackingElement
import com.vk.registration.funnels.collectInfo
import com.vk.silentauth.SilentAuthInfo
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem
import com.vk.superapp.bridges.superappApi

internal class PasskeyCheckPresenter(
    private val info: PasskeyCheckInfo,
    private val activity: Activity,
) : BaseAuthPresenter<PasskeyCheckContract.View>(), PasskeyCheckContract.Presenter {

    /**
     * The callback is an inner class, so delegate results reach this presenter's info and view.
     */
    private val signInDelegate = PasskeySignInDelegate(SignInCallback())
    internal val validatePhoneRouter = ValidatePhoneRouter(appContext, authModel, signUpRouter)

    override val authScreen = AuthStatSender.Screen.UNKNOWN

    /**
     * The view is put into StartFlow before the request and again once it succeeds. An API error
     * switches it to the failure state and then shows the error itself.
     */
    override fun startSignInViaPasskey() {
        RegistrationFunnel.passkeyVerification()
        val state = PasskeyCheckContentState.StartFlow
        view?.updateContent(state)

        // Registered with disposeOnDetach, so a pending request is tied to the presenter's
        // attachment.
        disposeOnDetach(
            superappApi.auth.passkeyBegin(info.sid)
                .withProgress()
                .subscribeWithApiErrorHandle(
                    commonApiErrorHandler,
                    onSuccess = {
                        RegistrationFunnel.passkeyNativeScreenOpened()
                        val state = PasskeyCheckContentState.StartFlow
                        view?.updateContent(state)
                        signInDelegate.signInViaPasskey(activity, it.passkeyData)
                    },
                    onApiError = {
                        showPasskeyAuthFail()
                        it.show()
                    }
                )
        )
    }

    /**
     * The phone check allows entering another number and keeps the passkey flag. Success goes to
     * PhoneValidationSuccessHandler with this presenter and info. API errors are only shown and
     * leave the screen state unchanged.
     */
    private fun validatePhoneFlow() {
        RegistrationFunnel.onAvailableAuthWithoutPassword()
        val login = info.login
        val sid = info.sid
        disposeOnDetach(
            ValidatePhoneHelper.validatePhone(
                ValidatePhoneHelper.ValidationInfo(
                    sid = sid,
                    login = login,
                    enterAnotherNumberAvailable = true,
                    withPasskey = true,
                    isTokenFromOtherValidation = false,
                ),
                flowInfo = ValidatePhoneHelper.ValidationCallback(
                    flowName = PasskeyFlowNameProvider,
                ),
            )
                .withProgress()
                .subscribeWithApiErrorHandle(
                    commonApiErrorHandler,
                    onSuccess = PhoneValidationSuccessHandler(this, info),
                    onApiError = { it.show() },
                )
        )
    }

    override fun onAlternativeClick() {
        // PASSWORD and PASSWORD_ONLY open the same screen and differ only in the fourth
        // FullscreenPasswordData argument (true vs false). Any value not listed does nothing.
        when(info.alternative) {
            PasskeyAlternative.PHONE -> validatePhoneFlow()
            PasskeyAlternative.RESTORE -> authRouter.openRestore(RestoreReason.PasskeyIsUnavailable(info.login))
            PasskeyAlternative.PASSWORD -> authRouter.openFullscreenPassword(FullscreenPasswordData(info.login, info.isLoginPhone, info.sid, true), true)
            PasskeyAlternative.PASSWORD_ONLY -> authRouter.openFullscreenPassword(FullscreenPasswordData(info.login, info.isLoginPhone, info.sid, false), true)
            PasskeyAlternative.METHOD_SELECTOR -> {
                RegistrationFunnel.onVerificationSendAnotherWayTap()
                view?.showMethodSelectorView()
            }

            else -> {}
        }
    }

    /**
     * Starts again from the server begin call with the same sid, not from the native prompt alone.
     */
    override fun onRetryAuth() {
        RegistrationFunnel.passkeyStartAgainTap()
        startSignInViaPasskey()
    }

    override fun onVerificationTypeClick(type: VerificationMethodTypes) {
        // All six OTP types share one route and pass the chosen type through. Here info.login is
        // used as the phone number and as the source of the mask. Types not listed are ignored.
        when (type) {
            VerificationMethodTypes.CALLRESET,
            VerificationMethodTypes.CODEGEN,
            VerificationMethodTypes.EMAIL,
            VerificationMethodTypes.RESERVE_CODE,
            VerificationMethodTypes.PUSH,
            VerificationMethodTypes.SMS -> {
                authRouter.openOTPMethodSelectorCheck(
                    VerificationScreenData.Phone(
                        phone = info.login,
                        phoneMask = VkPhoneFormatUtils.formatPhone(
                            appContext,
                            info.login,
                            mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC
                        ),
                        validationSid = info.sid,
                        isAuth = true,
                        withPasskey = true
                    ),
                    type
                )
            }
            VerificationMethodTypes.PASSWORD -> {
                authRouter.openPasswordMethodSelectorCheck(
                    FullscreenPasswordData(
                        login = info.login,
                        isLoginPhone = info.isLoginPhone,
                        sid = info.sid,
                        withPasskey = true,
                    )
                )
                // Stat fields are set after the route is opened, and only for the password choice.
                RegistrationFunnel.MethodSelector.setFullscreenPasswordScreenFields(VerificationStatFlow.AUTH.toRegistrationField())
            }
            else -> {}
        }
    }

    fun showPasskeyAuthFail() {
        RegistrationFunnel.passkeyConfirmAuthFailed()
        // With RESTORE as the alternative, passkey is the only option left. Every other
        // alternative marks an alternative method as available.
        val errorState = when (info.alternative) {
            PasskeyAlternative.PHONE,
            PasskeyAlternative.PASSWORD,
            PasskeyAlternative.PASSWORD_ONLY,
            PasskeyAlternative.METHOD_SELECTOR -> PasskeyCheckContentState.Error.AlternativeAuthAvailable

            PasskeyAlternative.RESTORE -> PasskeyCheckContentState.Error.OnlyPasskeyAuthAvailable
        }
        view?.updateContent(errorState)
    }

    override fun onRestoreMethodSelectorClicked() {
        // Screen fields are recorded before routing, so the restore event carries the choice
        // source. The verification-flow field is added only if one is currently set.
        RegistrationFunnelsTracker.setScreenFields(
            eventScreen = EventScreen.CONFIRM_AUTH_FAILED,
            screenFields = arrayListOf<RegistrationFieldItem>().apply {
                add(RegistrationFunnel.MethodSelector.generatePrimaryFactorChoiceSourceField())
                RegistrationFunnel.getCurrentScreenField(RegistrationFieldItem.Name.VERIFICATION_FLOW)?.let(::add)
            },
        )
        authRouter.openRestore(RestoreReason.PrimaryFactorChoice(info.login))
    }

    /**
     * A function object that always returns "passkey". It serves both as the validation flowName
     * and as the tracked flow value.
     */
    private object PasskeyFlowNameProvider : () -> String {
        override fun invoke() = "passkey"
    }

    inner class SignInCallback : PasskeySignInCallback {

        /**
         * The message is ignored; every error leads to the same failure state.
         */
        override fun onError(errorMessage: String) {
            showPasskeyAuthFail()
        }

        override fun onSuccess(validation: SilentAuthInfo?) {
            // A success without a token counts as a failure, and the early return keeps null out
            // of the fill handler.
            validation ?: run {
                showPasskeyAuthFail()
                return
            }
            // Marked non-silent because the token came from an interactive passkey prompt.
            SilentAuthInfoFillHandler.onReceiveNewSilentToken(validation, isSilent = false)
        }

    }

    init {
        // Runs once per presenter instance, before any user action.
        trackScreenFields()
    }

    companion object {

        private fun trackScreenFields() {
            // If collectInfo yields null, nothing is recorded for either screen.
            val info = listOf(
                TrackingElement.Registration.VALIDATION_FACTOR_FLOW to PasskeyFlowNameProvider
            ).collectInfo() ?: return
            RegistrationFunnelsTracker.setScreenFields(
                eventScreen = EventScreen.REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD,
                screenFields = info,
            )
            RegistrationFunnelsTracker.setScreenFields(
                eventScreen = EventScreen.REGISTRATION_EXISTENT_ACCOUNT,
                screenFields = info,
            )
        }
    }
}

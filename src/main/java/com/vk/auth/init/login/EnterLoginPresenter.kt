/*
 * Runs the login-entry screen. It takes the typed phone or email, asks the auth API to validate
 * the account, and routes to one of several screens based on the response's phone flag, flows and
 * next step: a passkey check, a method selector, a password screen, phone validation or
 * registration. Saved credentials can arrive through an activity result or a confirmation dialog.
 * Either way they fill the login, store a forced password, set smartLockLogin and call
 * onLoginClicked, exactly as a manual tap would. Every request is wrapped with withProgress,
 * registered through disposeOnDetach and handled by subscribeWithApiErrorHandle, with error
 * handlers chosen per call.
 */
package com.vk.auth.init.login

import android.app.Activity
import android.content.Intent
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.common.R
import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.passkey.PasskeyAlternative
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.passkey.PasskeyNativeAvailabilityResolver
import com.vk.auth.passkey.web.PasskeyWebAuthScreen
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.stats.VerificationStatFlow
import com.vk.auth.verification.otp.method_selector.data.AdditionalVerificationMethods
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.mapToDomain
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.analytics.RegistrationStatFlowType
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkAuthValidateAccountResponse
import com.vk.superapp.api.dto.auth.VkAuthValidateAccountResponse.ValidateAccountFlow
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger
import com.vk.toggle.anonymous.SakFeatures

/**
 * credentialsLoader may be null, and then no credentials selector is requested.
 * isMultiAccountLogin blocks the method-selector route unless the multi-account smartflow feature
 * is enabled.
 */
class EnterLoginPresenter(
    private val credentialsLoader: VkCredentialsManager.Loader?,
    private val isMultiAccountLogin: Boolean
) : BaseAuthPresenter<EnterLoginContract.View>(), EnterLoginContract.Presenter {

    /**
     * Built once from the base presenter's appContext, authModel and signUpRouter. Only
     * validatePhoneForPasskey uses it.
     */
    private val validatePhoneRouter = ValidatePhoneRouter(appContext, authModel, signUpRouter)
    /**
     * Makes attachView ask for the credentials selector only on the first attach of this presenter
     * instance. Later re-attaches skip it.
     */
    private var credentialsSelectorShown: Boolean = false
    /**
     * Raw text as last passed to setLogin, which may include surrounding spaces. onLoginClicked
     * and onRestoreOpen trim it before use. It is empty until the first setLogin.
     */
    private var login = ""
    /**
     * True when the current login came from saved credentials. It is sent as the second argument
     * of validateAccount. Any later setLogin resets it to false.
     */
    private var smartLockLogin: Boolean = false

    fun getLogin(): String = login

    override fun isTestAnonToggleEnabled(): Boolean =
        SakFeatures.Type.FEATURE_TEST_ANONYMOUS_TOGGLE.hasFeatureEnabled()

    override val authScreen: AuthStatSender.Screen
        get() = AuthStatSender.Screen.LOGIN

    /**
     * Consumes results carrying the credentials-selector request code and returns true for them,
     * whether picked or cancelled. Every other request code goes to the base presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // request code of the credentials selector shown in attachView
        if (requestCode == 16843) {
            // A result that is not OK, or one without data, counts as a cancel and follows the
            // same steps as onCancelAction in confirmSmartLockCredentials.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // If the loader is null or extracts nothing, this block does nothing: no login is
                // made and no cancel is recorded.
                credentialsLoader?.extractCredentialsFromActivityResult(data)?.let {
                    RegistrationFunnel.onSmartLockUseAgreed()
                    view?.setLogin(it.username)
                    // Only the password is stored in signUpData. The username reaches the
                    // presenter only through the view.
                    signUpData.forcedPassword = it.password
                    // The flag is set after view?.setLogin. If the view reports the new text back
                    // through setLogin, the reset there cannot undo it before onLoginClicked reads
                    // the flag.
                    smartLockLogin = true
                    onLoginClicked()
                }
            } else {
                RegistrationFunnel.onSmartLockUseCanceled()
                // The keyboard opens only when no OAuth services are offered, so the OAuth buttons
                // are not covered.
                if (oauthDelegate.getAvailableOauthServices().isEmpty()) {
                    view?.showLoginKeyboard()
                }
            }
            return true
        }
        return super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Validates the trimmed login with the server, then picks the next screen. The phone and email
     * branches both check the method selector first, then a leading PASSKEY flow, then the
     * remaining flows.
     */
    override fun onLoginClicked() {
        RegistrationFunnel.onAuthStart()
        val trimmedLogin = login.trim()
        // Text made only of spaces, for example "   ", trims to "" and gets the empty error
        // without any request.
        if (trimmedLogin.isEmpty()) {
            view?.showLoginEmptyError()
            return
        }

        disposeOnDetach(
            superappApi
                .auth
                .validateAccount(
                    trimmedLogin,
                    smartLockLogin,
                    PasskeyNativeAvailabilityResolver.isPasskeyAvailableByHardware(),
                    if (SakFeatures.Type.FEATURE_VKC_SMARTFLOW_TRUSTED_HASH.hasFeatureEnabled()) {
                        // The trusted hash is sent only while the trusted-hash feature is enabled.
                        // Otherwise this argument is null.
                        trustedHashProvider.get()
                    } else null,
                    SakFeatures.Type.FEATURE_VKC_SMARTFLOW_SUPPORTED_WAYS.hasFeatureEnabled()
                )
                .doOnNext(ValidationCallbacks.accountValidationCallback)
                .withProgress()
                .subscribeWithApiErrorHandle(
                    commonApiErrorHandler,
                    { validateAccount ->
                        if (validateAccount.isPhone) {
                            RegistrationFunnel.onInputPhone()

                            val sid = validateAccount.sid
                            val flows = validateAccount.flows

                            val nextStep = validateAccount.nextStep
                            // The selector needs a non-null nextStep. In a multi-account login it
                            // also needs the multi-account feature. Example: isMultiAccountLogin
                            // true, feature off and nextStep present gives false, so routing falls
                            // through to the flow checks.
                            val showMethodSelector = nextStep != null &&
                                    (!isMultiAccountLogin || SakFeatures.Type.FEATURE_VKC_SMARTFLOW_MULTIACCOUNT.hasFeatureEnabled())

                            if (showMethodSelector) {
                                openMethodSelectorFlow(
                                    logId = trimmedLogin,
                                    sid = sid,
                                    nextStep = nextStep,
                                    needSignUp = true,
                                    flows = if (flows.firstOrNull() == VkAuthValidateAccountResponse.ValidateAccountFlow.PASSKEY) {
                                        // For phones, a leading PASSKEY entry is removed before
                                        // the flows reach the selector, so [PASSKEY, X] becomes
                                        // [X]. The email branch passes the flows unchanged.
                                        flows.drop(1)
                                    } else flows
                                )
                            } else if (flows.firstOrNull() == VkAuthValidateAccountResponse.ValidateAccountFlow.PASSKEY) {
                                // The flows after the leading PASSKEY decide which alternative the
                                // passkey screen offers (see openPasskeyFlow).
                                openPasskeyFlow(
                                    logId = trimmedLogin,
                                    sid = sid,
                                    flows = flows.drop(1),
                                    needSignUp = true
                                )
                            } else {
                                // The whole flows value is compared with each ValidateAccountFlow
                                // constant. Any value that matches none of them leaves the user on
                                // this screen with no navigation.
                                when (flows) {
                                    ValidateAccountFlow.NEED_REGISTRATION -> {
                                        // A phone that needs registration is first checked through
                                        // ValidatePhoneHelper before the sign-up routing.
                                        validatePhoneAndRoute(
                                            phone = trimmedLogin,
                                            sid = sid
                                        )
                                    }
                                    ValidateAccountFlow.NEED_PASSWORD -> {
                                        RegistrationFunnel.onAvailableAuthWithoutPassword()
                                        // The phone is shown in formatted form. needSignUp is true
                                        // here, unlike the password-and-validation case below.
                                        authRouter.openFullscreenPassword(
                                            FullscreenPasswordData(
                                                login = VkPhoneFormatUtils.formatPhone(
                                                    context = appContext,
                                                    phone = trimmedLogin,
                                                    mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC
                                                ),
                                                showBackButton = true,
                                                sid = sid,
                                                needSignUp = true
                                            )
                                        )
                                    }
                                    ValidateAccountFlow.NEED_VALIDATION -> {
                                        // Validation goes through validatePhoneForPasskey, which
                                        // also records the auth-without-password funnel event.
                                        validatePhoneForPasskey(trimmedLogin, sid)
                                    }
                                    ValidateAccountFlow.NEED_PASSWORD_AND_VALIDATION -> {
                                        // Same screen as NEED_PASSWORD, but with needSignUp false
                                        // and without the auth-without-password funnel event.
                                        authRouter.openFullscreenPassword(
                                            FullscreenPasswordData(
                                                login = VkPhoneFormatUtils.formatPhone(
                                                    context = appContext,
                                                    phone = trimmedLogin,
                                                    mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC
                                                ),
                                                showBackButton = true,
                                                sid = sid,
                                                needSignUp = false
                                            )
                                        )
                                    }
                                    else -> {}
                                }
                            }
                        } else {
                            // Email logins never reach phone validation or registration. Every
                            // known flow leads to a password screen.
                            RegistrationFunnel.onInputEmail()
                            val sid = validateAccount.sid
                            val flows = validateAccount.flows

                            val nextStep = validateAccount.nextStep
                            val showMethodSelector = nextStep != null &&
                                    (!isMultiAccountLogin || SakFeatures.Type.FEATURE_VKC_SMARTFLOW_MULTIACCOUNT.hasFeatureEnabled())

                            if (showMethodSelector) {
                                // needSignUp false marks the login as non-phone downstream. It
                                // becomes isLoginPhone false, selects Email screen data and blocks
                                // libverify.
                                openMethodSelectorFlow(
                                    logId = trimmedLogin,
                                    sid = sid,
                                    nextStep = nextStep,
                                    needSignUp = false,
                                    flows = flows
                                )
                            } else if (flows.firstOrNull() == VkAuthValidateAccountResponse.ValidateAccountFlow.PASSKEY) {
                                openPasskeyFlow(
                                    logId = trimmedLogin,
                                    sid = sid,
                                    flows = flows.drop(1),
                                    needSignUp = false
                                )
                            } else if (flows == ValidateAccountFlow.NEED_PASSWORD
                                || flows == ValidateAccountFlow.NEED_VALIDATION
                                || flows == ValidateAccountFlow.NEED_PASSWORD_AND_VALIDATION
                            ) {
                                // For emails, all three flows open the same password screen, with
                                // the raw trimmed login and no back button.
                                authRouter.openFullscreenPassword(
                                    FullscreenPasswordData(
                                        login = trimmedLogin,
                                        showBackButton = false,
                                        sid = validateAccount.sid,
                                        needSignUp = false
                                    )
                                )
                            } else {
                                // An email with no usable flow is reported as an unknown user, the
                                // same as the API's email-incorrect error below.
                                RegistrationFunnel.onUserNotFound()
                                view?.showIncorrectEmail()
                            }
                        }
                    },
                    {
                        // Errors that the specific handlers do not take go to CommonErrorHandler,
                        // built from the error code and this presenter.
                        it.show(CommonErrorHandler(it.error, this))
                    },
                    errorHandlers = DefaultInputApiErrorViewDelegate(
                        handleEmailIncorrect = {
                            RegistrationFunnel.onUserNotFound()
                            view?.showIncorrectEmail()
                        },
                        handlePasskeyNotSupportedError = { showPasskeyNotSupportedDialog() }
                    )
                )
        )
    }

    override fun onLogoClick() {
        AuthLibBridge.debugRouter
    }

    override fun onOauthClick(service: VkOAuthService) {
        AuthLibBridge.oAuthManager.handleOAuthLogin(service, appContext, null)
    }

    override fun onRestoreOpen() {
        // The trimmed login is passed as the reason, so the restore screen receives the same value
        // the validation request used.
        signUpRouter.openRestore(RestoreReason.NoAvailableVerificationMethodsError(login.trim()))
    }

    override fun onSignUpClicked() {
        // The statistics flow type and useFlowWithoutPassword are set before startRegistration, so
        // they are already in place when registration begins.
        RegistrationFunnel.onRegistrationStart()
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_WITHOUT_PASSWORD)
        signUpData.useFlowWithoutPassword = true
        signUpStrategy.startRegistration()
    }

    /**
     * Every edit clears smartLockLogin, so a login from saved credentials stays flagged only until
     * the text changes. The incorrect-login message is hidden on each change.
     */
    override fun setLogin(value: String) {
        login = value
        if (smartLockLogin) {
            smartLockLogin = false
        }
        view?.hideIncorrectLogin()
    }

    /**
     * Records the no-factors funnel event and sets the restore screen fields with START_WITH_PHONE
     * as the source screen.
     */
    internal fun onNoAvailableFactors() {
        RegistrationFunnel.onNoAvailableFactors()
        RegistrationFunnel.MethodSelector.setNoAvailableFactorsScreenFieldsForRestore(SchemeStatSak.EventScreen.START_WITH_PHONE)
    }

    /**
     * Hands the error to ValidatePhoneFailureHandler, which gets the error code, this presenter
     * and the whole error object.
     */
    internal fun onValidatePhoneError(commonError: CommonApiError) {
        commonError.show(ValidatePhoneFailureHandler(commonError.error, this, commonError))
    }

    /**
     * Used for phones that need registration. The validation info reports no password, no
     * fullscreen password and no hardware passkey. On success it switches to the
     * auth-without-password flow and routes through signUpStrategy.
     */
    private fun validatePhoneAndRoute(
        phone: String,
        sid: String?
    ) {
        disposeOnDetach(
            ValidatePhoneHelper.validatePhone(
                ValidatePhoneHelper.ValidationInfo(
                    sid = sid,
                    phone = phone,
                    hasFullscreenPasswordAvailable = false,
                    hasPasswordAvailable = false,
                    isPasskeyAvailableByHardware = false
                ),
                ValidatePhoneHelper.ValidationCallback(
                    validationCallback = ValidationCallbacks.validationCallback
                )
            )
                .withProgress()
                .subscribeWithApiErrorHandle(
                    commonApiErrorHandler,
                    {
                        // Both flags are set before ValidatePhoneHelper.routing, matching the
                        // state that onSignUpClicked sets before registration.
                        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_WITHOUT_PASSWORD)
                        signUpData.useFlowWithoutPassword = true
                        ValidatePhoneHelper.routing(
                            signUpStrategy = signUpStrategy,
                            internalData = ValidatePhoneHelper.OnPhoneEnteredInternalData(
                                null,
                                phone = phone,
                                response = it
                            )
                        )
                    },
                    {
                        // Errors without a specific handler go to PhoneValidationErrorHandler,
                        // which is given this presenter and the error.
                        it.show(PhoneValidationErrorHandler(this, it))
                    },
                    errorHandlers = DefaultInputApiErrorViewDelegate(
                        handleNoNaturalRegistration = {
                            view?.showIncorrectPhone()
                        },
                        handleEmailIncorrect = {
                            view?.showIncorrectEmail()
                        }
                    )
                )
        )
    }

    /**
     * super.attachView runs first, so this.view is set before the OAuth list is pushed and the
     * error is hidden.
     */
    override fun attachView(view: EnterLoginContract.View) {
        super.attachView(view)
        view.setOAuthServices(oauthDelegate.getAvailableOauthServices())
        this.view?.hideIncorrectLogin()

        if (!credentialsSelectorShown) {
            // The flag below is set even when credentialsLoader is null, so a loader can never
            // show the selector after the first attach.
            credentialsLoader?.showCredentialsSelector(
                16843,
                CredentialsSelectedCallback(this),
                CredentialsCancelCallback(this)
            )
            credentialsSelectorShown = true
        }
    }

    /**
     * Used for phone logins that need validation. Unlike validatePhoneAndRoute, it reports
     * password and fullscreen password as available and passes the real hardware passkey
     * availability.
     */
    private fun validatePhoneForPasskey(
        phone: String,
        sid: String?
    ) {
        RegistrationFunnel.onAvailableAuthWithoutPassword()
        val isPasskeyAvailableByHardware = PasskeyNativeAvailabilityResolver.isPasskeyAvailableByHardware()
        disposeOnDetach(
            ValidatePhoneHelper.validatePhone(
                ValidatePhoneHelper.ValidationInfo(
                    sid = sid,
                    phone = phone,
                    hasFullscreenPasswordAvailable = true,
                    hasPasswordAvailable = true,
                    isPasskeyAvailableByHardware = isPasskeyAvailableByHardware
                ),
                ValidatePhoneHelper.ValidationCallback(
                    validationCallback = ValidationCallbacks.validationCallback
                )
            )
                .withProgress()
                .subscribeWithApiErrorHandle(
                    commonApiErrorHandler,
                    {
                        // Only silentAuthSource changes. copy keeps the other authMetaInfo fields.
                        // This happens before the validate-phone screen opens.
                        signUpData.authMetaInfo = signUpData.authMetaInfo.copy(
                            silentAuthSource = SilentAuthSource.BY_PHONE
                        )
                        validatePhoneRouter.openValidatePhone(
                            phone = phone,
                            response = it,
                            needSignUp = true
                        )
                    },
                    {
                        // Errors without a specific handler go to PasskeyErrorHandler. A
                        // passkey-not-supported error gets its own dialog instead.
                        it.show(PasskeyErrorHandler(this, it))
                    },
                    errorHandlers = DefaultInputApiErrorViewDelegate(
                        handleNoNaturalRegistration = {
                            view?.showIncorrectPhone()
                        },
                        handleEmailIncorrect = {
                            view?.showIncorrectEmail()
                        },
                        handlePasskeyNotSupportedError = { showPasskeyNotSupportedDialog() }
                    )
                )
        )
    }

    /**
     * Records the funnel event, then shows a dialog. Close runs dialogCallback, and confirm opens
     * restore with the current login. dismissOnClickButton is false, so button taps do not close
     * the dialog automatically.
     */
    private fun showPasskeyNotSupportedDialog() {
        RegistrationFunnel.passkeyAlertKeysNotSupported()
        view?.showDialog(
            title = getString(R.string.vk_passkey_not_supported_on_device),
            message = getString(R.string.vk_passkey_try_another_device_or_restore),
            onCloseClick = getString(R.string.close),
            onCloseClickCallback = ::dialogCallback,
            onConfirmClick = getString(R.string.vk_passkey_restore_account),
            onConfirmClickCallback = {
                authRouter.openRestore(RestoreReason.PasskeyIsUnavailable(login))
            },
            dismissOnClickButton = false
        )
    }

    /**
     * logId is the trimmed login, and needSignUp true means the login is a phone. A missing
     * nextStep, a missing sid or an unmappable method each logs an error and returns with no
     * navigation.
     */
    private fun openMethodSelectorFlow(
        logId: String,
        sid: String?,
        nextStep: VkAuthValidateAccountResponse.NextStep?,
        needSignUp: Boolean,
        flows: List<VkAuthValidateAccountResponse.ValidateAccountFlow>?
    ) {
        if (nextStep == null) {
            VKCLogger.e("[PhoneValidationManager] null next_step for method selector flow")
            return
        }
        if (sid == null) {
            VKCLogger.e("[PhoneValidationManager] null sid for method selector flow")
            return
        }
        // mapToDomain can produce either VerificationMethodTypes or AdditionalVerificationMethods
        // values. A null result stops the flow.
        val verificationMethod = nextStep.verificationMethod?.mapToDomain()
        if (verificationMethod == null) {
            VKCLogger.e("[PhoneValidationManager] null verification method for method selector flow")
            return
        }

        // The flow type is set before the method branches, so it stays set even when the libverify
        // checks below return early.
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.TG_FLOW)
        // The funnel event fires only when flows equals one of these two constants exactly.
        if (flows == ValidateAccountFlow.NEED_VALIDATION || flows == ValidateAccountFlow.NEED_PASSWORD) {
            RegistrationFunnel.onAvailableAuthWithoutPassword()
        }

        val externalId = nextStep.externalId
        // factorsNumber is what gets passed to libverify as serviceCode.
        val serviceCode = nextStep.factorsNumber
        val hasAnotherVerificationMethods = nextStep.hasAnotherVerificationMethods

        when (verificationMethod) {
            VerificationMethodTypes.PASSKEY -> {
                // With other methods available, the passkey screen offers the method selector as
                // its alternative. Without them it offers restore, and fromFlowType receives true.
                authRouter.openPasskeyCheck(
                    PasskeyCheckInfo(
                        login = logId,
                        sid = sid,
                        alternative = if (hasAnotherVerificationMethods) PasskeyAlternative.METHOD_SELECTOR else PasskeyAlternative.RESTORE,
                        passkeyWebScreen = PasskeyWebAuthScreen.fromFlowType(!hasAnotherVerificationMethods),
                        isLoginPhone = needSignUp
                    )
                )
            }
            VerificationMethodTypes.PASSWORD -> {
                // showBackButton follows the phone flag, while needSignUp carries
                // hasAnotherVerificationMethods.
                authRouter.openPasswordMethodSelectorCheck(
                    FullscreenPasswordData(
                        login = logId,
                        showBackButton = needSignUp,
                        sid = sid,
                        needSignUp = hasAnotherVerificationMethods
                    )
                )
                // Statistics fields are set after the password check screen has been requested.
                RegistrationFunnel.MethodSelector.setFullscreenPasswordScreenFields(VerificationStatFlow.AUTH.toRegistrationField())
            }
            VerificationMethodTypes.CALLRESET,
            VerificationMethodTypes.CODEGEN,
            VerificationMethodTypes.EMAIL,
            VerificationMethodTypes.PUSH,
            VerificationMethodTypes.SMS,
            VerificationMethodTypes.RESERVE_CODE -> {
                // A phone login gets Phone data with a formatted masked number. An email login
                // gets Email data with logId as both email and login. The cast is needed because
                // verificationMethod's type also covers AdditionalVerificationMethods.
                authRouter.openOTPMethodSelectorCheck(
                    verificationScreenData = if (needSignUp) {
                        VerificationScreenData.Phone(
                            phone = logId,
                            maskedPhone = VkPhoneFormatUtils.formatPhone(
                                context = appContext,
                                phone = logId,
                                mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC
                            ),
                            sid = sid,
                            showBackButton = hasAnotherVerificationMethods,
                            skipTrustedHash = true
                        )
                    } else {
                        VerificationScreenData.Email(
                            email = logId,
                            login = logId,
                            sid = sid,
                            showBackButton = hasAnotherVerificationMethods,
                            useFlowWithoutPassword = true
                        )
                    },
                    verificationMethod = verificationMethod as VerificationMethodTypes
                )
            }
            AdditionalVerificationMethods.LIBVERIFY -> {
                // Libverify needs an externalId, a serviceCode and a phone login. Each missing one
                // logs an error and returns without navigation.
                if (externalId == null) {
                    VKCLogger.e("[PhoneValidationManager] null external_id for libverify in method selector flow")
                    return
                }
                if (serviceCode == null) {
                    VKCLogger.e("[PhoneValidationManager] null service_code for libverify in method selector flow")
                    return
                }
                if (!needSignUp) {
                    VKCLogger.e("[PhoneValidationManager] the libverify method uses a non-phone login")
                    return
                }
                authRouter.openLibVerifyMethodSelectorCheck(
                    LibverifyScreenData.fromApiResponse(
                        verificationScreenData = VerificationScreenData.Phone(
                            phone = logId,
                            maskedPhone = VkPhoneFormatUtils.formatPhone(
                                context = appContext,
                                phone = logId,
                                mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC
                            ),
                            sid = sid,
                            showBackButton = hasAnotherVerificationMethods,
                            skipTrustedHash = true,
                        ),
                        externalId = externalId,
                        serviceCode = serviceCode,
                        sid = sid
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * flows is what remains after the leading PASSKEY. Example: NEED_VALIDATION gives PHONE,
     * NEED_PASSWORD gives PASSWORD, and anything else, including null, gives RESTORE. A null sid
     * logs an error and skips navigation.
     */
    private fun openPasskeyFlow(
        logId: String,
        sid: String?,
        flows: List<VkAuthValidateAccountResponse.ValidateAccountFlow>?,
        needSignUp: Boolean
    ) {
        if (sid == null) {
            VKCLogger.e("[PhoneValidationManager] null sid for passkey flow")
            return
        }
        val alternative = when (flows) {
            ValidateAccountFlow.NEED_PASSWORD_AND_VALIDATION -> PasskeyAlternative.PASSWORD_ONLY
            ValidateAccountFlow.NEED_VALIDATION -> PasskeyAlternative.PHONE
            ValidateAccountFlow.NEED_PASSWORD -> PasskeyAlternative.PASSWORD
            else -> PasskeyAlternative.RESTORE
        }
        // fromFlowType receives true only for the RESTORE alternative.
        authRouter.openPasskeyCheck(
            PasskeyCheckInfo(
                login = logId,
                sid = sid,
                alternative = alternative,
                passkeyWebScreen = PasskeyWebAuthScreen.fromFlowType(alternative == PasskeyAlternative.RESTORE),
                isLoginPhone = needSignUp
            )
        )
    }

    /**
     * Dialog path for saved credentials. Confirm does the same as an OK activity result, and
     * cancel does the same as a cancelled one. Any Throwable thrown while requesting the dialog is
     * logged and not rethrown.
     */
    fun confirmSmartLockCredentials(credentials: VkAuthCredentials) {
        try {
            view?.showUserConfirmCredentialDialog(
                onConfirmAction = {
                    RegistrationFunnel.onSmartLockUseAgreed()
                    view?.setLogin(credentials.username)
                    signUpData.forcedPassword = credentials.password
                    smartLockLogin = true
                    onLoginClicked()
                },
                onCancelAction = {
                    RegistrationFunnel.onSmartLockUseCanceled()
                    if (oauthDelegate.getAvailableOauthServices().isEmpty()) {
                        view?.showLoginKeyboard()
                    }
                }
            )
        } catch (t: Throwable) {
            VKCLogger.e(t)
        }
    }

    companion object
}

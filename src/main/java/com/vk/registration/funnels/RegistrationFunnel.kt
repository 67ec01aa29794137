/*
 * Turns registration and sign-in UI actions into analytics calls on RegistrationFunnelsTracker.
 * That tracker holds the shared funnel state: the current and previous screen fields, and whether
 * the current screen is valid. Calls take one of three paths. runIfScreenValid posts work to the
 * UI thread and drops it unless the tracker reports a valid current screen. proceedToScreen posts
 * a screen proceed to the UI thread with no such check. Direct event, onScreenReturn and
 * onScreenFail calls are made on the caller's thread. Field lists come from createField or
 * buildAuthFields, and the start-with entry points reset both trackers before their first proceed.
 */
package com.vk.registration.funnels

import com.vk.registration.funnels.RegistrationFunnelsTracker.event
import com.vk.registration.funnels.RegistrationFunnelsTracker.onScreenFail
import com.vk.registration.funnels.RegistrationFunnelsTracker.onScreenProceedWithSubstitute
import com.vk.registration.funnels.RegistrationFunnelsTracker.onScreenReturn
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem.Name
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem.EventType
import com.vk.superapp.core.utils.ThreadUtils

/**
 * Has no fields of its own; every piece of funnel state it reads or changes lives in
 * RegistrationFunnelsTracker, so calls from different screens all see the same current screen and
 * field lists.
 */
internal object RegistrationFunnel {

    /**
     * Returns the first field with the given name among the tracker's current screen fields, or
     * null when none matches; with duplicate names only the earliest one is found.
     */
    fun getCurrentScreenField(fieldName: Name): RegistrationFieldItem? = RegistrationFunnelsTracker.currentScreenFields.firstOrNull { it.name == fieldName }
    /**
     * Same first-match lookup against the tracker's previous screen fields, with null when the
     * name is absent.
     */
    fun getPreviousScreenField(fieldName: Name): RegistrationFieldItem? = RegistrationFunnelsTracker.previousScreenFields.firstOrNull { it.name == fieldName }

    /**
     * Each proceed method of this shape hands its list unchanged to onScreenProceed, with a null
     * first argument and openedBySwipe false; a null list is forwarded as null, and nothing is
     * sent if the screen check fails.
     */
    fun onProceedToProfile(fields: ArrayList<RegistrationFieldItem>?) =
        runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF, fields, false) })

    fun onProceedToProfileAdditional(fields: ArrayList<RegistrationFieldItem>?) =
        runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF_ADD, fields, false) })

    fun onProceedToPassport(fields: ArrayList<RegistrationFieldItem>?) =
        runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.PASSPORT_RESTORE, fields, false) })

    fun onProceedToPassword(fields: ArrayList<RegistrationFieldItem>?) =
        runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.REGISTRATION_PASSWORD, fields, false) })

    fun onProceedToPasswordAdditional(fields: ArrayList<RegistrationFieldItem>?) =
        runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.REGISTRATION_PASSWORD_ADD, fields, false) })

    fun onProceedToExistingAccount(fields: ArrayList<RegistrationFieldItem>?) =
        runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.REGISTRATION_EXISTENT_ACCOUNT, fields, false) })

    fun onProceedToExistingAccountNoPassword(fields: ArrayList<RegistrationFieldItem>?) =
        runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD, fields, false) })

    fun onProceedToBannedAccount(fields: ArrayList<RegistrationFieldItem>?) =
        runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.BANNED_ACCOUNT, fields, false) })

    fun onProceedToRestoreAccount(fields: ArrayList<RegistrationFieldItem>?) =
        runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.RESTORE_ACCOUNT, fields, false) })

    /**
     * The consent screen proceed and return pair both send no fields and both go through the
     * screen-validity check.
     */
    fun onProceedToConsentScreen() = runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.CONSENT_SCREEN, null, false) })
    fun onReturnFromConsentScreen() = runIfScreenValid({ onScreenReturn(EventScreen.CONSENT_SCREEN, null, null) })

    fun onProceedToVerificationBusyNumber() = runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.VERIFICATION_BUSY_NUMBER, null, false) })
    fun onProceedToVerificationEnterNumber() = runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.VERIFICATION_ENTER_NUMBER, null, false) })
    fun onReturnFromVerificationBusyNumber() = runIfScreenValid({ onScreenReturn(EventScreen.VERIFICATION_BUSY_NUMBER, null, null) })

    fun onProceedToHaveAccountCredentials() = runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.HAVE_ACCOUNT_CREDENTIALS, null, false) })
    fun onProceedToCaptcha() = runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.CAPTCHA, null, false) })
    /**
     * The captcha return carries a single IS_FILLED field whose value comes from
     * toAnalyticsBoolean on the flag.
     */
    fun onReturnFromCaptcha(isFilled: Boolean) = runIfScreenValid({
        onScreenReturn(EventScreen.CAPTCHA, null, arrayListOf(createField(Name.IS_FILLED, isFilled.toAnalyticsBoolean())))
    })
    /**
     * Plain events like these reach the tracker straight from the caller's thread, with neither
     * the UI-thread hop nor the validity check.
     */
    fun onCaptchaSolved() = event(EventType.CAPTCHA_SUCCESS)
    fun onCapthaRefresh() = event(EventType.CAPTCHA_REFRESH)

    fun onValidationServiceLogout() = event(EventType.SERVICE_LOGOUT)
    fun onTooYoungErrorReceivedInValidation() = event(EventType.ERROR_USER_IS_TOO_YOUNG)

    fun onProceedToPartialSilentExpandPassword() = runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD, null, false) })
    fun onReturnFromPartialSilentExpandPassword() = runIfScreenValid({ onScreenReturn(EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD, null, null) })

    /**
     * Unlike the return on the next line, this proceed goes through proceedToScreen, so it is
     * posted without checking whether the current screen is valid.
     */
    fun onProceedToPartialExpandEnterPassword() = proceedToScreen(EventScreen.PARTIAL_EXPAND_ENTER_PASSWORD)
    fun onReturnFromPartialExpandEnterPassword() = runIfScreenValid{ onScreenReturn(EventScreen.PARTIAL_EXPAND_ENTER_PASSWORD, null, null) }


    fun onProceedToRegistrationEmailPassword(fields: ArrayList<RegistrationFieldItem>?) =
        runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.REGISTRATION_EMAIL_PASSWORD, fields, false) })

    fun onReturnFromRegistrationEmailPassword() =
        runIfScreenValid({ onScreenReturn(EventScreen.REGISTRATION_EMAIL_PASSWORD, null, null) })

    /**
     * The email-password screen goes in the first argument, the slot proceedToScreen fills with
     * substituteScreen, and the screen argument is null.
     */
    fun onProceedFromRegistrationEmailPassword() =
        runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(EventScreen.REGISTRATION_EMAIL_PASSWORD, null, null, false) })

    /**
     * Whether email registration is allowed or denied is reported as an event, not as a screen
     * change.
     */
    fun onEmailRegistrationAllowed() =
        event(EventType.EMAIL_REG_ALLOWED)

    fun onEmailRegistrationDenied() =
        event(EventType.EMAIL_REG_DENIED)

    /**
     * Goes through proceedToScreen and so is not gated, while the proceed-from and return calls
     * for LK_PASSWORD below are gated.
     */
    fun onProceedToRegistrationSatPassword(fields: ArrayList<RegistrationFieldItem>?) =
        proceedToScreen(EventScreen.LK_PASSWORD, fields)

    /**
     * Same argument shape as onProceedFromRegistrationEmailPassword, with LK_PASSWORD in the first
     * slot and a null screen.
     */
    fun onProceedFromRegistrationSatPassword() =
        runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(EventScreen.LK_PASSWORD, null, null, false) })

    fun onReturnFromRegistrationSatPassword() =
        runIfScreenValid({ onScreenReturn(EventScreen.LK_PASSWORD, null, null) })

    /**
     * Follows the same first-slot pattern for PARTIAL_SILENT_EXPAND_PASSWORD, matching the proceed
     * and return pair declared earlier.
     */
    fun onProceedFromPartialSilentExpandPassword() =
        runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD, null, null, false) })



    // common
    fun onRegistrationStart() = event(EventType.REGISTRATION_START)
    fun onAuthStart() = event(EventType.AUTH_START)
    fun onCommonServerError() = event(EventType.COMMON_SERVER_ERROR)
    /**
     * The caller's field list travels with INCORRECT_PHONE_NUMBER exactly as given, null included.
     */
    fun onIncorrectPhone(fields: ArrayList<RegistrationFieldItem>?) =
        event(EventType.INCORRECT_PHONE_NUMBER, fields)

    fun onSignUpAgreementContinueClick() = event(EventType.CONTINUE_REG_ADD_TAP)

    /**
     * One event per identity provider's new-number action; none of them carries fields.
     */
    fun onYandexIdNewNumberClick() = event(EventType.YANDEX_NEW_NUMBER)
    fun onSberIdNewNumberClick() = event(EventType.SBER_NEW_NUMBER)
    fun onTinkoffIdNewNumberClick() = event(EventType.TINKOFF_NEW_NUMBER)
    fun onGoogleIdNewNumberClick() = event(EventType.GOOGLE_NEW_NUMBER)
    fun onExistingPhoneNumber() = event(EventType.EXISTING_PHONE_NUMBER)
    fun onUseAuthDataFromAccountManager() = event(EventType.TOKEN_RELOAD_FROM_AM)
    fun onAccessTokenProvided() = event(EventType.ACCESS_TOKEN_PROVIDED)
    fun onAnotherWayAuthClicked() = event(EventType.CHOOSE_ANOTHER_WAY)
    fun onSilentAuthObtainAccountsError() = event(EventType.SILENT_AUTH_INFO_OBTAIN_ERROR)
    fun onEduAuthCompleted() = event(EventType.AUTH_SUBPROFILE)
    fun onSexDetected() = event(EventType.SEX_DETECTED)

    fun onMailAuthError() = event(EventType.ERROR_VK_MAIL_LOGIN)
    fun onMailCreateError() = event(EventType.ERROR_VK_MAIL_CREATED)
    fun onMailCreated() = event(EventType.VK_MAIL_CREATED)
    fun onMailSuggestSelected() = event(EventType.VK_MAIL_SELECTED)

    // region fast login button
    fun onFastLoginButtonClicked() = event(EventType.ONE_TAP_START_BUTTON_CLICK)
    fun onFastLoginButtonShow() = event(EventType.ONE_TAP_START_BUTTON_SHOW)
    fun onFastLoginButtonUserFound() = event(EventType.ONE_TAP_USER_BUTTON_SHOW)
    fun onFastLoginButtonUserFoundClicked() = event(EventType.ONE_TAP_USER_BUTTON_CLICK)
    fun onFastLoginButtonUserNotFound() = event(EventType.ONE_TAP_EMPTY_BUTTON_SHOW)
    fun onFastLoginButtonUserNotFoundClicked() = event(EventType.ONE_TAP_EMPTY_BUTTON_CLICK)
    // endregion

    fun onModalMapOpened(eventScreen: EventScreen, authId: String, appId: String) =
        proceedToScreen(eventScreen, buildAuthFields(authId, eventScreen, appId))

    /**
     * Open and close build fields from the same eventScreen, so a QR map reports QR_CODE_ID and
     * other screens AUTH_CODE_ID. The close is a direct onScreenReturn on the caller's thread, and
     * a null appId only leaves out APP_ID.
     */
    fun onModalMapClosed(eventScreen: EventScreen, authId: String, appId: String?) =
        onScreenReturn(eventScreen, null, buildAuthFields(authId, eventScreen, appId))

    /**
     * Only ENTRY_ASK_CONFIRM and QR_CODE_ASK_CONFIRM emit a confirm-tap event; any other screen
     * falls to the empty branch and nothing is sent.
     */
    fun onAllowModalAuth(authId: String, eventScreen: EventScreen, appId: Int?) =
        when(eventScreen) {
            // For this screen buildAuthFields files authId under AUTH_CODE_ID; for the QR screen
            // on the next line it goes under QR_CODE_ID.
            EventScreen.ENTRY_ASK_CONFIRM -> event(EventType.ENTRY_CONFIRM_TAP, buildAuthFields(authId, eventScreen, appId.toString()))
            EventScreen.QR_CODE_ASK_CONFIRM -> event(EventType.ENTRY_BY_QR_CODE_CONFIRM_TAP, buildAuthFields(authId, eventScreen, appId.toString()))
            else -> {}
        }

    /**
     * currentScreen has two roles: it picks the id field name in buildAuthFields and is passed to
     * proceedToScreen as substituteScreen. For example, QR_CODE_MAP with authId a1 and appId 7
     * gives QR_CODE_ID a1 and APP_ID 7, with QR_CODE_MAP as substitute.
     */
    fun onQrNetworkProblem(authId: String, currentScreen: EventScreen?, appId: String?) =
        proceedToScreen(EventScreen.ALERT_AUTH_NETWORK_ERROR, buildAuthFields(authId, currentScreen, appId), currentScreen)

    /**
     * Same shape as the QR alert methods, but appId arrives as an Int and becomes text through
     * toString before it is added.
     */
    fun onMvkAuthSuccess(authId: String, currentScreen: EventScreen?, appId: Int?) {
        proceedToScreen(EventScreen.ALERT_AUTH_SUCCESS, buildAuthFields(authId, currentScreen, appId.toString()), currentScreen)
    }

    /**
     * The unknown-error and flood-control alerts follow the network-error pattern exactly and
     * differ only in the alert screen.
     */
    fun onQrUnknownError(authId: String, currentScreen: EventScreen?, appId: String?) =
        proceedToScreen(EventScreen.ALERT_AUTH_UNKNOWN_ERROR, buildAuthFields(authId, currentScreen, appId), currentScreen)

    fun onQrSimilarRequest(authId: String, currentScreen: EventScreen?, appId: String?) =
        proceedToScreen(EventScreen.ALERT_AUTH_FLOOD_CONTROL_ERROR, buildAuthFields(authId, currentScreen, appId), currentScreen)

    /**
     * Builds its fields by hand instead of through buildAuthFields, always in the order
     * AUTH_CODE_ID then APP_ID.
     */
    fun onMvkAuthOpened(authId: String, appId: Int?) =
        proceedToScreen(EventScreen.ENTRY_ASK_CONFIRM, arrayListOf(
            createField(Name.AUTH_CODE_ID, authId),
            createField(Name.APP_ID, appId.toString())
        ))

    /**
     * With a null screen buildAuthFields always picks AUTH_CODE_ID, so this and the next method
     * never use QR_CODE_ID.
     */
    fun onUnsafeAuthError(authId: String, appId: String?) =
        event(EventType.ALERT_UNSAFE_AUTH_ERROR, buildAuthFields(authId, null, appId))

    fun onAuthCodeIrrelevant(authId: String, appId: String?) =
        event(EventType.ALERT_REFRESH_ERROR, buildAuthFields(authId, null, appId))

    /**
     * Records where the code was scanned as QR_CODE_SOURCE: external_camera when isExternal is
     * true, internal_camera otherwise. It comes before the code id and app id.
     */
    fun onQrScreenOpened(authId: String, appId: Int?, isExternal: Boolean) =
        proceedToScreen(
            EventScreen.QR_CODE_ASK_CONFIRM,
            arrayListOf(
                createField(
                    Name.QR_CODE_SOURCE,
                    if (isExternal) "external_camera" else "internal_camera"
                ),
                createField(Name.QR_CODE_ID, authId),
                createField(Name.APP_ID, appId.toString())
            )
        )

    /**
     * The only call in this object that passes a user id to the tracker, and the event type is
     * chosen by the caller rather than fixed here.
     */
    fun onAuthFullyCompleted(event: EventType, fields: ArrayList<RegistrationFieldItem>?, userId: Long) =
        RegistrationFunnelsTracker.event(event, fields, userId)

    /**
     * These phone-entry screens go through proceedToScreen, so they are posted even when the
     * current screen is not valid.
     */
    fun onProceedToPhoneNumber() = proceedToScreen(EventScreen.REGISTRATION_PHONE)

    fun onProceedToOAuthPhoneNumber() = proceedToScreen(EventScreen.OAUTH_REGISTRATION_PHONE)
    fun onProceedToStartWithPhone() = proceedToScreen(EventScreen.START_WITH_PHONE)

    /**
     * Both country events put the caller's string in a field named SELECT_COUNTRY_NAME, whatever
     * that string holds.
     */
    fun onProceedOtherCountryCode(countryId: String) =
        event(
            EventType.PROCEED_OTHER_COUNTRY_CODE,
            arrayListOf(createField(Name.SELECT_COUNTRY_NAME, countryId))
        )

    fun onSelectCountryDone(countryId: String) =
        event(
            EventType.SELECT_COUNTRY_DONE,
            arrayListOf(createField(Name.SELECT_COUNTRY_NAME, countryId))
        )

    fun onSelectCountry() = event(EventType.SELECT_COUNTRY)

    /**
     * With the default null screen the tracker gets no screen; the failure is tagged
     * SCREEN_LOADING_FAILED and carries no fields.
     */
    fun onScreenLoadingError(eventScreen: EventScreen? = null) =
        onScreenFail(eventScreen, null, EventType.SCREEN_LOADING_FAILED)

    fun onInputCodeInteraction() = event(EventType.INPUT_CODE_INTERACTION)
    fun onInputNumberInteraction() = event(EventType.INPUT_NUMBER_INTERACTION)

    fun onResendSmsFailed() = event(EventType.RESEND_SMS_CODE_FAILED)

    fun onSendSmsFailed() = event(EventType.SEND_SMS_CODE_FAILED)

    /**
     * Uses the two-argument form of onScreenReturn on the caller's thread, with no validity check,
     * unlike the gated returns above.
     */
    fun onPhoneRevalidationClosed() =
        onScreenReturn(EventScreen.VERIFICATION_ASK_NUMBER, null)

    /**
     * Opening this alert is sent as an event, not as a proceed to an alert screen.
     */
    fun onPhoneValidationErrorOpened() =
        event(EventType.ALERT_SOMETHING_WENT_WRONG)

    fun onSmsCodeDetected() = event(EventType.SMS_CODE_DETECTED)
    fun onPartialExpandSuccess() = event(EventType.PARTIAL_EXPAND_SUCCESS)

    /**
     * The verification and unlink alerts below are all ungated proceeds with no fields.
     */
    fun onProceedToPhoneRevalidationOpened() =
        proceedToScreen(EventScreen.VERIFICATION_ASK_NUMBER)

    fun onProceedToSuccessConfirmPhoneOpened() =
        proceedToScreen(EventScreen.ALERT_PHONE_SUCCESS_VERIFICATION)

    fun onProceedToSuccessUnlinkPhoneOpened() =
        proceedToScreen(EventScreen.ALERT_SUCCESS_UNLINK_PHONE_NUMBER)

    fun onProceedToAlertUnlinkPhoneOpened() =
        proceedToScreen(EventScreen.ALERT_UNLINK_PHONE_NUMBER)

    fun onProceedToAlertUnlinkPhoneClosed() =
        onScreenReturn(EventScreen.ALERT_UNLINK_PHONE_NUMBER, null)

    fun onProceedToPhoneChangeOpened() =
        proceedToScreen(EventScreen.PHONE_CHANGE_ACCOUNT)

    /**
     * REG_ADD_TYPE is auth for an existing account and reg otherwise.
     */
    fun onProceedToSignUpAgreement(isAccountExisting: Boolean) =
        proceedToScreen(
            EventScreen.REGISTRATION_SERVICE_USER_ADD,
            arrayListOf(createField(Name.REG_ADD_TYPE, if (isAccountExisting) "auth" else "reg"))
        )

    fun onInputPhone() =
        event(EventType.INPUT_PHONE)

    fun onProceedToAuthPassword() =
        proceedToScreen(EventScreen.AUTH_PASSWORD)

    fun onInputEmail() =
        event(EventType.INPUT_EMAIL)

    fun onProceedToEnterEmail() =
        proceedToScreen(EventScreen.VK_MAIL_CREATE)

    fun onVerificationSuccess() =
        event(EventType.PHONE_SUCCESS_VERIFICATION)

    fun onUnifiedAccountAllServices() =
        event(EventType.UNIFIED_ACCOUNT_ALL_SERVICES)

    /**
     * A null source field turns into null fields through the safe call; otherwise the list
     * toRegistrationFields makes from it is sent. Opening is posted to the UI thread, while
     * closing calls onScreenReturn directly.
     */
    object MultiAccount {
        /**
         * Открытие экрана добавления аккаунта.
         *
         * @param registrationField - поле источник открытия.
         */
        fun onOpenAddAccount(registrationField: RegistrationFieldItem? = null) =
            proceedToScreen(
                EventScreen.MULTI_ACC_ADD_ACCOUNT,
                registrationFields = registrationField?.toRegistrationFields()
            )

        /**
         * Закрытие экрана добавления аккаунта.
         *
         * @param registrationField - поле источник закрытия.
         */
        fun onCloseAddAccount(
            registrationField: RegistrationFieldItem? = null
        ) = onScreenReturn(
            EventScreen.MULTI_ACC_ADD_ACCOUNT,
            null,
            registrationField?.toRegistrationFields()
        )
    }

    /**
     * The set and clear helpers store fields for a screen through setScreenFields instead of
     * sending an event; the other members send events or proceed.
     */
    object MethodSelector {
        /**
         * Replaces the AUTH_PASSWORD fields with a one-item list holding the given verification
         * flow field.
         */
        fun setFullscreenPasswordScreenFields(
            verificationFlow: RegistrationFieldItem
        ) = RegistrationFunnelsTracker.setScreenFields(
            screen = EventScreen.AUTH_PASSWORD,
            fields = arrayListOf(verificationFlow)
        )

        /**
         * Clears by storing an empty list for AUTH_PASSWORD rather than null.
         */
        fun clearFullscreenPasswordScreenFields() =
            RegistrationFunnelsTracker.setScreenFields(
                screen = EventScreen.AUTH_PASSWORD,
                fields = arrayListOf()
            )

        /**
         * Sets the SOURCE of whichever screen the caller names to alert_no_available_factors.
         */
        fun setNoAvailableFactorsScreenFieldsForRestore(screen: EventScreen) =
            RegistrationFunnelsTracker.setScreenFields(
                screen = screen,
                fields = arrayListOf(RegistrationFieldItem(Name.SOURCE, "", "", "alert_no_available_factors"))
            )

        fun onAvailableFactors() =
            event(EventType.AVAILABLE_FACTORS)

        fun onFactorAvailable() =
            event(EventType.FACTOR_AVAILABLE)

        /**
         * The only call in this object that sets openedBySwipe to true.
         */
        fun onProceedToPrimaryFactorChoice() =
            proceedToScreen(
                screen = EventScreen.PRIMARY_FACTOR_CHOICE,
                openedBySwipe = true
            )

        /**
         * Only builds and returns a SOURCE field with the value primary_factor_choice; nothing
         * reaches the tracker.
         */
        fun generatePrimaryFactorChoiceSourceField(): RegistrationFieldItem =
            RegistrationFieldItem(Name.SOURCE, "", "", "primary_factor_choice")

        fun onChoosePasskey() =
            event(EventType.CHOOSE_PASSKEY)

        fun onChooseReserveCode() =
            event(EventType.CHOOSE_RESERVE_CODE)

        fun onChooseAppGenerator() =
            event(EventType.CHOOSE_APP)

        fun onChooseSms() =
            event(EventType.CHOOSE_SMS)

        fun onChooseEcosystemPush() =
            event(EventType.CHOOSE_ECOSYSTEM_PUSH)

        fun onChooseEmail() =
            event(EventType.CHOOSE_EMAIL)

        fun onChooseRestore() =
            event(EventType.CHOOSE_RESTORE)

        fun onChooseCallReset() =
            event(EventType.CHOOSE_CALL_RESET)
    }

    // region vkc migration
    fun vkcMigrationAccountsFound(silentAccountsCount: Int, okAccountsCount: Int) {
        val args = arrayListOf<RegistrationFieldItem>()
        // Counts of zero are left out. Silent 0 and ok 2 give only ACCOUNT_FOUND_BY_NUMBER with 2,
        // and both zero give an empty list. When both are present, the by-number field comes
        // first.
        if (okAccountsCount != 0)
            args.add(createField(Name.ACCOUNT_FOUND_BY_NUMBER, okAccountsCount.toString()))
        if (silentAccountsCount != 0)
            args.add(createField(Name.ACCOUNT_FOUND_SEAMLESSLY, silentAccountsCount.toString()))
        // VKC_ACCOUNT_FOUND goes in as substituteScreen with a null currentScreen, called directly
        // on the caller's thread.
        onScreenProceedWithSubstitute(
            currentScreen = null,
            substituteScreen = EventScreen.VKC_ACCOUNT_FOUND,
            registrationFields = args
        )
    }

    fun vkcMigrationNoAccounts(isOldPhone: Boolean) {
        // The flag is sent only when true; a false isOldPhone gives null fields rather than a
        // false value.
        val args = if (isOldPhone) {
            arrayListOf(createField(Name.IS_OLD_SERVICE_NUMBER, isOldPhone.toAnalyticsBoolean()))
        } else {
            null
        }
        onScreenProceedWithSubstitute(
            currentScreen = null,
            substituteScreen = EventScreen.VKC_ACCOUNT_NOT_FOUND,
            registrationFields = args
        )
    }

    fun vkcMigrationNetworkError() {
        // Network errors reuse the VKC_ACCOUNT_NOT_FOUND substitute screen, and the IS_NET_ERROR
        // field set to 1 is what sets them apart from the no-accounts report.
        val args = arrayListOf(createField(Name.IS_NET_ERROR, "1"))
        onScreenProceedWithSubstitute(
            currentScreen = null,
            substituteScreen = EventScreen.VKC_ACCOUNT_NOT_FOUND,
            registrationFields = args
        )
    }

    fun vkcMigrationNewUserScreen() =
        proceedToScreen(EventScreen.VKC_ACCOINT_MANY_CHOICES)

    fun vkcMigrationPasswordScreen() =
        proceedToScreen(EventScreen.VKC_ACCOUNT_LINK_PASSWORD)

    fun vkcMigrationPhoneLinkedError() =
        event(EventType.ERROR_NUMBER_LINKED)

    fun vkcMigrationTokenError() =
        proceedToScreen(EventScreen.VKC_ACCOUNT_LINK_TOKEN_ERROR)

    /**
     * The remaining migration steps are ungated proceeds or plain events with no fields.
     */
    fun onVkcMigrationLoading() = proceedToScreen(EventScreen.VKC_ACCOUNT_LINK_LOADING)

    fun onVerificationContinueTap() = event(EventType.CONTINUE_VERIFICATION_TAP)
    fun onVerificationSendAgainTap() = event(EventType.VERIFY_AGAIN_TAP)
    fun onVerificationSendAnotherWayTap() = event(EventType.VERIFY_BY_ANOTHER_WAY_TAP)
    fun onVerificationSmsAlreadySent() = event(EventType.ALERT_SMS_ALREADY_SEND)
    fun onVerificationIncorrectCode() = event(EventType.ALERT_VERIFICATION_CODE_ERROR)

    fun passkeyVerification() = proceedToScreen(EventScreen.VERIFICATION_PASSKEY)
    // endregion

    fun onNoAvailableFactors() =
        event(EventType.ALERT_NO_AVAILABLE_FACTORS)

    // region passkey
    fun passkeyConfirmAuthFailed() =
        proceedToScreen(EventScreen.CONFIRM_AUTH_FAILED)
    /**
     * Passes the screen by name but otherwise matches the other passkey proceeds: no fields and no
     * validity check.
     */
    fun passkeyAlertKeysNotSupported() =
        proceedToScreen(screen = EventScreen.ALERT_KEYS_NOT_SUPPORTED)

    fun passkeyStartAgainTap() =
        event(EventType.START_PASSKEY_AGAIN_TAP)
    fun passkeyNativeScreenOpened() =
        event(EventType.PASSKEY_SCREEN_OPEN)
    fun passkeyOnlyAuthStart() =
        event(EventType.AUTH_PASSKEY_ONLY_FOR_PHONE_NO_START)

    /**
     * Forwards the caller's list to EXTENDED_RESTORE without the validity check.
     */
    fun passkeyOnProceedToExtendedRestore(fields: ArrayList<RegistrationFieldItem>?) =
        proceedToScreen(EventScreen.EXTENDED_RESTORE, fields)

    fun proceedDialogReturnAlertKeysNotSupported() {
        // Posted to the UI thread like proceedToScreen, but with no validity check, unlike the
        // returns that go through runIfScreenValid.
        ThreadUtils.runUiThread {
            onScreenReturn(
                EventScreen.ALERT_KEYS_NOT_SUPPORTED,
                null,
                null
            )
        }
    }
    // endregion

    fun onProceedToLoginConfirmation() =
        proceedToScreen(EventScreen.VKID_USER_CONFIRMATION)

    fun onNoUserAccountTap() = event(EventType.NO_USER_ACCOUNT_TAP)
    fun onOpenAccount() = event(EventType.OPEN_ACCOUNT)

    // region other errors
    fun onUserNotFound() =
        event(EventType.USER_NOT_FOUND)

    fun onInvalidPassword() =
        event(EventType.INCORRECT_PASSWORD)

    fun onIncorrectName() =
        event(EventType.INCORRECT_NAME)

    /**
     * The smart-lock and auth-method choices are plain events sent from the caller's thread.
     */
    fun onSmartLockSaveSuggest() = event(EventType.SMART_LOCK_SAVE_SUGGEST)
    fun onSmartLockSavingConfirmed() = event(EventType.SMART_LOCK_SAVING_CONFIRMED)
    fun onSmartLockSavingDeclined() = event(EventType.SMART_LOCK_SAVING_DECLINED)
    fun onSmartLockUseSuggest() = event(EventType.SMART_LOCK_USE_SUGGEST)
    fun onSmartLockUseAgreed() = event(EventType.SMART_LOCK_USE_AGREED)
    fun onSmartLockUseCanceled() = event(EventType.SMART_LOCK_USE_CANCELED)
    fun onSelectAuthByPassword() = event(EventType.SELECT_AUTH_BY_PASSWORD)
    fun onSelectAuthByPhone() = event(EventType.SELECT_AUTH_BY_PHONE)
    fun onAvailableAuthWithoutPassword() = event(EventType.AVAILABLE_AUTH_WITHOUT_PASSWORD)
    // endregion

    fun onProceedToVerificationPhoneVerify() =
        proceedToScreen(EventScreen.VERIFICATION_PHONE_VERIFY)

    fun onRegistrationEmailNotFound() =
        event(EventType.REGISTRATION_EMAIL_NOT_FOUND)

    // region start with funnel
    fun onStartWithProceedAs(accountsCount: Int) {
        // Both trackers are reset on the calling thread before the proceed is handed to the UI
        // thread, so the reset is already done by the time the proceed runs.
        RegistrationFunnelsTracker.reset()
        RegistrationElementsTracker.reset()
        // ACCOUNTS_CNT carries the count as text; 3 accounts are sent as 3.
        proceedToScreen(
            EventScreen.START_PROCEED_AS,
            arrayListOf(createField(Name.ACCOUNTS_CNT, accountsCount.toString()))
        )
    }

    /**
     * Same reset-then-proceed order as onStartWithProceedAs, for the START screen with no fields.
     */
    fun onStartWithLanding() {
        RegistrationFunnelsTracker.reset()
        RegistrationElementsTracker.reset()
        proceedToScreen(EventScreen.START)
    }
    // endregion

    fun onProceedToContactingSupport() =
        runIfScreenValid({ RegistrationFunnelsTracker.onScreenProceed(null, EventScreen.CONTACTING_SUPPORT, null, false) })

    // QR screens identify the code by QR_CODE_ID, all other screens by AUTH_CODE_ID.
    private fun buildAuthFields(authCodeId: String?, screen: EventScreen?, appId: String?): ArrayList<RegistrationFieldItem> {
        // A null screen falls to the else branch and gets AUTH_CODE_ID.
        val idFieldName = when (screen) {
            EventScreen.QR_CODE_MAP, EventScreen.QR_CODE_ASK_CONFIRM -> Name.QR_CODE_ID
            else -> Name.AUTH_CODE_ID
        }
        // A null authCodeId or appId is skipped, so the list can hold two, one or no fields.
        // QR_CODE_ASK_CONFIRM with authId x and a null appId yields only QR_CODE_ID x.
        return arrayListOf<RegistrationFieldItem>().apply {
            authCodeId?.let { add(createField(idFieldName, it)) }
            appId?.let { add(createField(Name.APP_ID, appId)) }
        }
    }

    /**
     * Posts onScreenProceed to the UI thread with substituteScreen first and screen second. Every
     * parameter but screen has a default, so most callers give only a screen and perhaps fields.
     */
    fun proceedToScreen(
        screen: EventScreen?,
        registrationFields: ArrayList<RegistrationFieldItem>? = null,
        substituteScreen: EventScreen? = null,
        openedBySwipe: Boolean = false
    ) {
        ThreadUtils.runUiThread {
            RegistrationFunnelsTracker.onScreenProceed(substituteScreen, screen, registrationFields, openedBySwipe)
        }
    }

    // Runs the action on the UI thread, and only while the tracker's current screen is valid.
    private fun runIfScreenValid(action: () -> Unit) {
        ThreadUtils.runUiThread {
            // The check is made inside the posted block, so it sees the state when the block runs,
            // not when the caller asked. A failed check drops the action without retrying.
            if (RegistrationFunnelsTracker.isCurrentScreenValid())
                action()
        }
    }

    /**
     * Same constructor shape MethodSelector uses inline for its SOURCE fields, with the name first
     * and the value last.
     */
    private fun createField(name: Name, value: String) =
        RegistrationFieldItem(name, "", "", value)
}

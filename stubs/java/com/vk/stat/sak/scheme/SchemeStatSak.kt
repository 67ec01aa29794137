// Stand-in for the VK SDK's SAK statistics scheme: the event types the SDK code builds.
package com.vk.stat.sak.scheme

/** Event types of the SAK statistics scheme. */
object SchemeStatSak {
    enum class EventScreen {
        ALERT_AUTH_FLOOD_CONTROL_ERROR, ALERT_AUTH_NETWORK_ERROR, ALERT_AUTH_PHONE, ALERT_AUTH_SUCCESS,
        ALERT_AUTH_UNKNOWN_ERROR, ALERT_KEYS_NOT_SUPPORTED, ALERT_PHONE_SUCCESS_VERIFICATION,
        ALERT_SUCCESS_UNLINK_PHONE_NUMBER, ALERT_UNLINK_PHONE_NUMBER, AUTH_PASSWORD, BANNED_ACCOUNT, CAPTCHA,
        CONFIRM_AUTH_FAILED, CONSENT_SCREEN, CONTACTING_SUPPORT, ENTRY_ASK_CONFIRM, EXTENDED_RESTORE,
        EXTERNAL_INVALID_PROFILE, HAVE_ACCOUNT_CREDENTIALS, LINK_AVAILABLE_MAIL, LK_PASSWORD,
        MULTI_ACC_ADD_ACCOUNT, NOWHERE, OAUTH_REGISTRATION_PHONE, OTHER, PARTIAL_EXPAND_ENTER_PASSWORD,
        PARTIAL_EXPAND_HAVE_ACCOUNT, PARTIAL_SILENT_EXPAND_PASSWORD, PASSPORT_RESTORE, PHONE_CHANGE_ACCOUNT,
        PRIMARY_FACTOR_CHOICE, QR_CODE_ASK_CONFIRM, QR_CODE_MAP, REGISTRATION_EMAIL_PASSWORD,
        REGISTRATION_EXISTENT_ACCOUNT, REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD,
        REGISTRATION_INFO_ABOUT_YOURSELF, REGISTRATION_INFO_ABOUT_YOURSELF_ADD, REGISTRATION_PASSWORD,
        REGISTRATION_PASSWORD_ADD, REGISTRATION_PHONE, REGISTRATION_SERVICE_USER_ADD, RESTORE_ACCOUNT, START,
        START_PROCEED_AS, START_WITH_PHONE, VERIFICATION_ASK_NUMBER, VERIFICATION_BUSY_NUMBER,
        VERIFICATION_ENTER_NUMBER, VERIFICATION_PASSKEY, VERIFICATION_PHONE_VERIFY, VKC_ACCOINT_MANY_CHOICES,
        VKC_ACCOUNT_FOUND, VKC_ACCOUNT_LINK_LOADING, VKC_ACCOUNT_LINK_PASSWORD, VKC_ACCOUNT_LINK_TOKEN_ERROR,
        VKC_ACCOUNT_NOT_FOUND, VKID_USER_CONFIRMATION, VK_MAIL_CREATE
    }

    /** The main record each event is sent in. */
    class EventProductMain(
        val id: Int,
        val timestamp: String,
        val screen: EventScreen,
        val prevEventId: Int,
        val prevNavGoEventId: String?,
        val payload: Payload,
    ) {
        /** What an event carries. */
        interface Payload

        companion object {
            fun create(
                id: Int,
                timestamp: String,
                screen: EventScreen,
                prevEventId: Int,
                prevNavGoEventId: String?,
                payload: Payload,
            ) = EventProductMain(id, timestamp, screen, prevEventId, prevNavGoEventId, payload)
        }
    }

    /** A user action: exactly one of its items is set. */
    class TypeAction private constructor(
        val typeRegistrationItem: TypeRegistrationItem? = null,
        val typeVkConnectNavigationItem: TypeVkConnectNavigationItem? = null,
        val typeDebugStatsItem: TypeDebugStatsItem? = null,
        val typeErrorShownItem: TypeErrorShownItem? = null,
        val typeSakSessionsEventItem: TypeSakSessionsEventItem? = null,
    ) : EventProductMain.Payload {
        companion object {
            fun create(item: TypeRegistrationItem) = TypeAction(typeRegistrationItem = item)
            fun create(item: TypeVkConnectNavigationItem) = TypeAction(typeVkConnectNavigationItem = item)
            fun create(item: TypeDebugStatsItem) = TypeAction(typeDebugStatsItem = item)
            fun create(typeErrorShownItem: TypeErrorShownItem) = TypeAction(typeErrorShownItem = typeErrorShownItem)
            fun create(items: TypeSakSessionsEventItem) = TypeAction(typeSakSessionsEventItem = items)
        }
    }

    /** A registration funnel event and the fields of its screen. */
    data class TypeRegistrationItem(
        val eventType: EventType,
        val fields: List<RegistrationFieldItem>? = null,
        val userId: Long? = null,
    ) {
        enum class EventType {
            ACCESS_TOKEN_PROVIDED, ALERT_NO_AVAILABLE_FACTORS, ALERT_REFRESH_ERROR, ALERT_SMS_ALREADY_SEND,
            ALERT_SOMETHING_WENT_WRONG, ALERT_UNSAFE_AUTH_ERROR, ALERT_VERIFICATION_CODE_ERROR,
            AUTH_PASSKEY_ONLY_FOR_PHONE_NO_START, AUTH_START, AUTH_SUBPROFILE,
            AVAILABLE_AUTH_WITHOUT_PASSWORD, AVAILABLE_FACTORS, CAPTCHA_REFRESH, CAPTCHA_SUCCESS,
            CHOOSE_ANOTHER_WAY, CHOOSE_APP, CHOOSE_CALL_RESET, CHOOSE_ECOSYSTEM_PUSH, CHOOSE_EMAIL,
            CHOOSE_PASSKEY, CHOOSE_RESERVE_CODE, CHOOSE_RESTORE, CHOOSE_SMS, COMMON_SERVER_ERROR,
            CONTINUE_REG_ADD_TAP, CONTINUE_VERIFICATION_TAP, EMAIL_REG_ALLOWED, EMAIL_REG_DENIED,
            ENTRY_BY_QR_CODE_CONFIRM_TAP, ENTRY_CONFIRM_TAP, ERROR_NUMBER_LINKED, ERROR_USER_IS_TOO_YOUNG,
            ERROR_VK_MAIL_CREATED, ERROR_VK_MAIL_LOGIN, EXISTING_PHONE_NUMBER, FACTOR_AVAILABLE,
            GOOGLE_NEW_NUMBER, INCORRECT_NAME, INCORRECT_PASSWORD, INCORRECT_PHONE_NUMBER,
            INPUT_CODE_INTERACTION, INPUT_EMAIL, INPUT_NUMBER_INTERACTION, INPUT_PHONE, NO_USER_ACCOUNT_TAP,
            ONE_TAP_EMPTY_BUTTON_CLICK, ONE_TAP_EMPTY_BUTTON_SHOW, ONE_TAP_START_BUTTON_CLICK,
            ONE_TAP_START_BUTTON_SHOW, ONE_TAP_USER_BUTTON_CLICK, ONE_TAP_USER_BUTTON_SHOW, OPEN_ACCOUNT,
            PARTIAL_EXPAND_SUCCESS, PASSKEY_SCREEN_OPEN, PHONE_SUCCESS_VERIFICATION,
            PROCEED_OTHER_COUNTRY_CODE, REGISTRATION_EMAIL_NOT_FOUND, REGISTRATION_START,
            RESEND_SMS_CODE_FAILED, SBER_NEW_NUMBER, SCREEN_LOADING_FAILED, SELECT_AUTH_BY_PASSWORD,
            SELECT_AUTH_BY_PHONE, SELECT_COUNTRY, SELECT_COUNTRY_DONE, SEND_SMS_CODE_FAILED, SERVICE_LOGOUT,
            SEX_DETECTED, SILENT_AUTH_INFO_OBTAIN_ERROR, SMART_LOCK_SAVE_SUGGEST,
            SMART_LOCK_SAVING_CONFIRMED, SMART_LOCK_SAVING_DECLINED, SMART_LOCK_USE_AGREED,
            SMART_LOCK_USE_CANCELED, SMART_LOCK_USE_SUGGEST, SMS_CODE_DETECTED, START_PASSKEY_AGAIN_TAP,
            TINKOFF_NEW_NUMBER, TOKEN_RELOAD_FROM_AM, UNIFIED_ACCOUNT_ALL_SERVICES, USER_NOT_FOUND,
            VERIFY_AGAIN_TAP, VERIFY_BY_ANOTHER_WAY_TAP, VK_MAIL_CREATED, VK_MAIL_SELECTED, YANDEX_NEW_NUMBER
        }
    }

    /** One field of a registration screen (the callers fill different subsets). */
    data class RegistrationFieldItem(
        val name: Name? = null,
        val entityId: String? = null,
        val entityName: String? = null,
        val entityValue: String? = null,
        val type: String? = null,
        val hash: String? = null,
        val value: String? = null,
        val timeFirst: String? = null,
        val timeLast: String? = null,
    ) {
        enum class Name {
            ACCOUNTS_CNT, ACCOUNT_FOUND_BY_NUMBER, ACCOUNT_FOUND_SEAMLESSLY, APP, APP_ID, AUTH_CODE_ID,
            CALL_RESET, CAN_SKIP, ECOSYSTEM_PUSH, EMAIL, IS_FILLED, IS_NET_ERROR, IS_OLD_SERVICE_NUMBER,
            PASSKEY, PASSWORD, QR_CODE_ID, QR_CODE_SOURCE, REG_ADD_TYPE, RESERVE_CODE, SELECT_COUNTRY_NAME,
            SMS, SOURCE, VERIFICATION_FLOW
        }
    }

    /** A navigation event of the VK Connect screens. */
    data class TypeVkConnectNavigationItem(
        val eventType: EventType,
        val currentScreen: EventScreen,
        val navigationFieldItems: List<NavigationFieldItem>? = null,
        val screenDest: EventScreen? = null,
    ) {
        enum class EventType { CLOSE, GO, LINK_AVAILABLE_MAIL_CANCELLATION, LINK_AVAILABLE_MAIL_CLICK, LINK_AVAILABLE_MAIL_CLOSE }
    }

    /** A named navigation field. */
    data class NavigationFieldItem(val name: Name) {
        enum class Name { MAIL_WEB, MAIL_MOBILE }
    }

    /** A debug event with a JSON body. */
    data class TypeDebugStatsItem(val eventType: String, val jsonEvent: String)

    /** An error shown to the user. */
    data class TypeErrorShownItem(val errorCode: String? = null, val errorMessage: String? = null)

    /** A session step of the SDK. */
    data class TypeSakSessionsEventItem(
        val step: Step,
        val version: String,
        val appPackage: String,
        val appId: Int,
        val firstSession: Boolean,
        val userId: Long,
        val device_id: String,
    ) {
        enum class Step { START_SESSION, COMPLETE_SESSION }
    }
}

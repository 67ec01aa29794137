// Stand-in for the VK super-app API's generated sections: no server logic, answers from arguments.
package com.vk.superapp.api.contract

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.api.dto.auth.CheckAccessResponse
import com.vk.superapp.api.dto.auth.InitPasswordCheckAccessFactor
import com.vk.superapp.api.dto.auth.InitPasswordCheckResponse
import com.vk.auth.utils.BIRTHDAY_TOO_OLD
import com.vk.auth.utils.BIRTHDAY_TOO_YOUNG
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.api.dto.auth.VkAuthPasskeyBeginResponse
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.dto.auth.VkAuthValidateAccountResponse
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse
import com.vk.auth.validation.internal.PhoneValidationContract
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.BanInfo
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.VkAuthMetaInfo
import org.json.JSONObject
import com.vk.superapp.api.dto.email.EmailCreationResponse
import com.vk.superapp.api.dto.email.EmailForBindingResponse
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.superapp.core.api.models.VkGender
import com.vk.auth.entername.EnterProfileData
import com.vk.auth.verification.otp.method_selector.data.MethodSelectorRepositoryImpl
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod
import com.vk.superapp.api.dto.auth.VkAuthValidateAccountResponse.NextStep
import com.vk.superapp.api.dto.user.WebUserShortInfo

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.identity.WebIdentityPhone
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** Implementations of the API sections. */
object GeneratedSuperappApi {
    /**
     * The account section. An access-check code goes out per user token ([sentCodes], the phone);
     * a code is right only for that token, once. A user whose password a run or test hands over
     * ([passwords]) is asked it first, and then a code when [smsAfterPassword] holds the token.
     * A birthday passes when it is a real past date of a user aged [MIN_AGE] to [MAX_AGE].
     */
    class Account : SuperappApi.Account {
        override fun initPasswordCheck(satToken: String?, factor: InitPasswordCheckAccessFactor?): Observable<InitPasswordCheckResponse> =
            Observable.fromCallable {
                val key = satToken ?: throw VKApiExecutionException(5, "account.initPasswordCheck", "User authorization failed")
                if (factor == null && passwords[key] != null) {
                    InitPasswordCheckResponse(
                        InitPasswordCheckResponse.AccessFactor.PASSWORD,
                        InitPasswordCheckResponse.AccessFactor2.SMS_CODE.takeIf { key in smsAfterPassword },
                    )
                } else {
                    sentCodes[key] = (10000 + Math.floorMod(key.hashCode() * 31L + System.nanoTime(), 90000L)).toString()
                    InitPasswordCheckResponse(InitPasswordCheckResponse.AccessFactor.SMS_CODE)
                }
            }

        override fun checkAccess(code: String?, satToken: String?, password: String?): Observable<CheckAccessResponse> = Observable.fromCallable {
            val key = satToken ?: throw VKApiExecutionException(5, "account.checkAccess", "User authorization failed")
            if (password != null) {
                if (passwords[key] != password) throw VKApiExecutionException(15, "account.checkAccess", "Access denied: wrong password")
            } else if (code.isNullOrEmpty() || sentCodes[key] != code) {
                throw VKApiExecutionException(1110, "account.checkAccess", "Incorrect code", viewType = ApiErrorViewType.INPUT)
            } else {
                sentCodes.remove(key)
            }
            CheckAccessResponse("access-$key")
        }

        override fun validateBirthday(birthday: String): Observable<Boolean> = Observable.fromCallable {
            val date = try {
                java.time.LocalDate.parse(birthday, java.time.format.DateTimeFormatter.ofPattern("dd.MM.uuuu").withResolverStyle(java.time.format.ResolverStyle.STRICT))
            } catch (e: java.time.format.DateTimeParseException) {
                null
            }
            val age = date?.takeIf { it.isBefore(java.time.LocalDate.now()) }?.let { java.time.Period.between(it, java.time.LocalDate.now()).years }
            val subcode = when {
                age == null -> 0
                age < MIN_AGE -> BIRTHDAY_TOO_YOUNG
                age > MAX_AGE -> BIRTHDAY_TOO_OLD
                else -> return@fromCallable true
            }
            throw VKApiExecutionException(100, "account.validateBirthday", "Invalid birthday", subcode = subcode, viewType = ApiErrorViewType.INPUT)
        }.observeOn(AndroidSchedulers.mainThread())

        companion object {
            const val MIN_AGE = 14
            const val MAX_AGE = 120

            /** Codes sent, by user token. */
            val sentCodes: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

            /** Users' passwords, by user token. */
            val passwords: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

            /** Tokens of users asked a code after their password. */
            val smsAfterPassword: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
        }
    }
    class SuperApp : SuperappApi.SuperApp
    class Friends : SuperappApi.Friends
    class Group : SuperappApi.Group
    class Notification : SuperappApi.Notification
    class Stat : SuperappApi.Stat
    class Storage : SuperappApi.Storage
    class Advertisement : SuperappApi.Advertisement
    class Widgets : SuperappApi.Widgets
    class VkRestore : SuperappApi.VkRestore
    /**
     * The utils section. A name passes when each part is 1-50 letters (with inner hyphens or
     * apostrophes); the gender is read from the usual Russian endings of the name.
     */
    class VkUtils : SuperappApi.VkUtils {
        override fun checkName(firstName: String, lastName: String): Observable<Boolean> =
            Observable.fromCallable { checkParts(listOf(firstName, lastName)) }

        override fun checkName(fullName: String): Observable<Boolean> =
            Observable.fromCallable { checkParts(fullName.trim().split(Regex("\\s+"))) }

        override fun guessUserSex(firstName: String, lastName: String): Observable<VkGender> = Observable.fromCallable {
            val first = firstName.trim().lowercase()
            val last = lastName.trim().lowercase()
            when {
                last.endsWith("ova") || last.endsWith("eva") || last.endsWith("ina") || last.endsWith("aya") ||
                    last.endsWith("ова") || last.endsWith("ева") || last.endsWith("ина") || last.endsWith("ая") -> VkGender.FEMALE
                last.endsWith("ov") || last.endsWith("ev") || last.endsWith("in") ||
                    last.endsWith("ов") || last.endsWith("ев") || last.endsWith("ин") -> VkGender.MALE
                first.endsWith("a") || first.endsWith("я") || first.endsWith("а") -> VkGender.FEMALE
                first.isNotEmpty() -> VkGender.MALE
                else -> VkGender.UNDEFINED
            }
        }

        private fun checkParts(parts: List<String>): Boolean {
            if (parts.isEmpty() || parts.any { !Regex("\\p{L}+(['-]\\p{L}+)*").matches(it.trim()) || it.trim().length > 50 }) {
                throw VKApiExecutionException(100, "utils.checkName", "Invalid name", "Enter your real first and last name", viewType = ApiErrorViewType.INPUT)
            }
            return true
        }
    }
    class Settings : SuperappApi.Settings
    class VkRun : SuperappApi.VkRun
    /** The identity card, kept in memory: each add gets the next id, each edit replaces by id. */
    class Identity : SuperappApi.Identity {
        private var card = WebIdentityCardData()
        private var lastId = 0

        override fun getCard(): Single<WebIdentityCardData> = Single.fromCallable { card }

        override fun getLabels(type: String): Single<List<WebIdentityLabel>> =
            Single.just(listOf(WebIdentityLabel(1, "home"), WebIdentityLabel(2, "work")))

        override fun addEmail(label: WebIdentityLabel, email: String) = editEmail(WebIdentityEmail(label, email, 0))

        override fun editEmail(email: WebIdentityEmail): Single<WebIdentityEmail> = Single.fromCallable {
            synchronized(this) {
                val saved = if (email.id == 0) email.copy(id = ++lastId) else email
                card = card.copy(emails = card.emails.filter { it.id != saved.id } + saved)
                saved
            }
        }

        override fun addPhone(label: WebIdentityLabel, phone: String) = editPhone(WebIdentityPhone(label, phone, 0))

        override fun editPhone(phone: WebIdentityPhone): Single<WebIdentityPhone> = Single.fromCallable {
            synchronized(this) {
                val saved = if (phone.id == 0) phone.copy(id = ++lastId) else phone
                card = card.copy(phones = card.phones.filter { it.id != saved.id } + saved)
                saved
            }
        }

        override fun addAddress(label: WebIdentityLabel, specifiedAddress: String, countryId: Int, cityId: Int, postalCode: String) =
            editAddress(WebIdentityAddress(label, specifiedAddress, postalCode, specifiedAddress, 0, cityId, countryId))

        override fun editAddress(address: WebIdentityAddress): Single<WebIdentityAddress> = Single.fromCallable {
            synchronized(this) {
                val saved = if (address.id == 0) address.copy(id = ++lastId) else address
                card = card.copy(addresses = card.addresses.filter { it.id != saved.id } + saved)
                saved
            }
        }
    }
    class Database : SuperappApi.Database
    /** The e-mail section: an e-mail to bind only when the run or test hands one over. */
    class Email : SuperappApi.Email {
        override fun getEmailForBinding(): Single<EmailForBindingResponse> =
            Single.fromCallable { emailForBinding ?: throw VKApiExecutionException(15, "email.getEmailForBinding", "No e-mail to bind") }

        /** A name is free when it is 3-32 letters, digits, dots or underscores, starts with a letter and is not taken. */
        override fun canCreateEmail(username: String, accessToken: String): Single<EmailCreationResponse> =
            Single.fromCallable { check(username) }

        override fun createEmail(username: String, adsAcceptance: Boolean, accessToken: String): Single<EmailCreationResponse> =
            Single.fromCallable { check(username).also { if (it.isSucceed) createdNames += username.lowercase() } }

        private fun check(username: String): EmailCreationResponse {
            val name = username.lowercase()
            val reason = when {
                !Regex("[a-z][a-z0-9._]{2,31}").matches(name) -> "invalid"
                name in createdNames -> "already_exists"
                else -> return EmailCreationResponse(true, null, emptyList())
            }
            val base = name.filter { it.isLetterOrDigit() }.ifEmpty { "mail" }.let { if (it[0].isLetter()) it else "m$it" }.take(28)
            return EmailCreationResponse(false, reason, (1..3).map { "$base$it" }.filter { it !in createdNames })
        }

        companion object {
            @Volatile
            var emailForBinding: EmailForBindingResponse? = null

            /** VK Mail names created. */
            val createdNames: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
        }
    }
    class Birthday : SuperappApi.Birthday
    class Messages : SuperappApi.Messages
    class Survey : SuperappApi.Survey
    class Esia
    class AccountVerification
    class VkWorkout
    class GoodsOrders : SuperappApi.GoodsOrders
    class Translations : SuperappApi.Translations
    class Orders : SuperappApi.Orders
    class Store : SuperappApi.Store
    class Verification : SuperappApi.Verification

    class Users : SuperappApi.Users {
        override fun sendGetUsersShortInfo(userIds: List<UserId>) =
            Observable.fromCallable { userIds.map(SuperappApiCore::profile) }
    }
}

/** Hand-written API sections. */
object DefaultSuperappApi {
    class App : SuperappApi.App
    class Permission : SuperappApi.Permission
    /**
     * The sign-in section. An e-mail code goes out with each new session id ([sentCodes], the
     * mailbox); a code is right only for the session it was sent with, once.
     */
    class VkAuth : SuperappApi.VkAuth {
        /** Sign-ins started elsewhere that wait for this device's user (a run or test hands them over). */
        object ConfirmLogins {
            /** Waiting sign-ins, by id. */
            val pending: MutableMap<String, QrInfoResponse> = java.util.concurrent.ConcurrentHashMap()

            /** Answered sign-ins: whether each was allowed; each is answered once. */
            val confirmed: MutableMap<String, Boolean> = java.util.concurrent.ConcurrentHashMap()
        }

        override fun getConfirmLoginInfo(authId: String): Observable<QrInfoResponse> =
            Observable.fromCallable { ConfirmLogins.pending[authId] ?: throw noLogin("auth.getConfirmLoginInfo") }

        override fun confirmLogin(authId: String, allow: Boolean): Observable<QrInfoResponse> = Observable.fromCallable {
            val info = ConfirmLogins.pending.remove(authId) ?: throw noLogin("auth.confirmLogin")
            ConfirmLogins.confirmed[authId] = allow
            info
        }

        private fun noLogin(method: String) = VKApiExecutionException(104, method, "Sign-in not found", "The sign-in request has expired", viewType = ApiErrorViewType.ALERT)

        override fun validateEmail(sid: String): Observable<String> = Observable.fromCallable {
            val newSid = "$sid-" + sentCodes.size
            sentCodes[newSid] = newCode(newSid)
            newSid
        }

        override fun validateEmailConfirm(sid: String, code: String): Observable<VkAuthConfirmResponse> = Observable.fromCallable {
            if (code.isEmpty() || sentCodes[sid] != code) {
                throw VKApiExecutionException(1110, "auth.validateEmailConfirm", "Incorrect code", viewType = ApiErrorViewType.INPUT)
            }
            sentCodes.remove(sid)
            VkAuthConfirmResponse(sid)
        }

        override fun passkeyBegin(sid: String): Observable<VkAuthPasskeyBeginResponse> = Observable.fromCallable {
            VkAuthPasskeyBeginResponse(org.json.JSONObject().put("sid", sid).put("challenge", java.util.UUID.randomUUID().toString()).toString())
        }

        override fun auth(authState: VkAuthState, authMetaInfo: VkAuthMetaInfo): Observable<AuthResult> = Observable.fromCallable {
            authState.exchangeToken?.let { token ->
                val userId = exchangeTokens[token] ?: throw AuthException.ExchangeTokenException(answer("invalid_token", "", "The saved sign-in has expired"))
                return@fromCallable AuthResult("vk-token-${userId.value}-${System.nanoTime()}", null, userId)
            }
            // no password: the account of a session whose code was confirmed
            val sid = authState.sid
            if (authState.authCredentials == null && sid != null && sid in confirmedSessions) {
                accounts[sessionLogins[sid]]?.let { return@fromCallable signedIn(it) }
            }
            val login = authState.authCredentials?.username.orEmpty()
            val account = accounts[login]?.takeIf { it.password == authState.authCredentials?.password }
                ?: throw AuthException.IncorrectLoginDataException(
                    answer("invalid_client", "username_or_password_is_incorrect", "Incorrect login or password"), authState,
                )
            account.banMessage?.let { throw AuthException.BannedUserException(BanInfo(login, it, null)) }
            val phoneMask = account.phoneMask
            if (phoneMask != null && authState.sid?.let { it in confirmedSessions && sessionLogins[it] == login } != true) {
                val sid = "2fa-$login-" + sentCodes.size
                sentCodes[sid] = newCode(sid)
                sessionLogins[sid] = login
                throw AuthException.NeedValidationException(
                    AuthAnswer(
                        JSONObject().put("error", "need_validation")
                            .put("validation_type", "2fa_sms").put("validation_sid", sid).put("phone_mask", phoneMask)
                    ),
                    authState,
                )
            }
            signedIn(account)
        }

        /** The sign-in of [account]; the users section answers its names from now on. */
        private fun signedIn(account: Account): AuthResult {
            SuperappApiCore.rememberProfile(WebUserShortInfo(account.userId, account.firstName, account.lastName))
            return AuthResult("vk-token-${account.userId.value}-${System.nanoTime()}", null, account.userId)
        }

        override fun validatePhone(sid: String?, phone: String?): Observable<VkAuthValidatePhoneResult> = Observable.fromCallable {
            if (sid != null && checkSessions.remove(sid)) {
                phoneCheck = null
                return@fromCallable VkAuthValidatePhoneResult(sid, VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_SMS)
            }
            if (phone != null && phone.count(Char::isDigit) !in 10..15) {
                throw VKApiExecutionException(1000, "auth.validatePhone", "Invalid phone number", viewType = ApiErrorViewType.INPUT)
            }
            val newSid = sid ?: ("phone-$phone-" + sentCodes.size)
            sentCodes[newSid] = newCode(newSid)
            if (phone != null) sessionLogins[newSid] = phone
            VkAuthValidatePhoneResult(newSid, VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_SMS)
        }

        override fun validatePhoneConfirm(sid: String, code: String): Observable<VkAuthConfirmResponse> = Observable.fromCallable {
            if (code.isEmpty() || sentCodes[sid] != code) {
                throw VKApiExecutionException(1110, "auth.validatePhoneConfirm", "Incorrect code", viewType = ApiErrorViewType.INPUT)
            }
            sentCodes.remove(sid)
            confirmedSessions += sid
            VkAuthConfirmResponse(sid)
        }

        /** Registers the phone of the confirmed session [sid] (one with no account yet) with [profile]'s names, signed in. */
        override fun signUp(sid: String, profile: EnterProfileData): Observable<AuthResult> = Observable.fromCallable {
            val phone = sessionLogins[sid]?.takeIf { sid in confirmedSessions && it !in accounts }
                ?: throw VKApiExecutionException(1004, "auth.signup", "This number cannot be signed up", viewType = ApiErrorViewType.ALERT)
            val account = Account(
                null, UserId(1_000_000L + loginSessions.incrementAndGet()), firstName = profile.firstName ?: profile.fullName.orEmpty(),
                lastName = profile.lastName.orEmpty(),
            )
            accounts[phone] = account
            signedIn(account)
        }

        /**
         * A phone is 10-15 digits. A known account asks its password (and a code when it has a phone to
         * confirm), or a phone code when it has none, and picks its first [Account.otp] way as the next step;
         * an unknown phone signs up; an unknown e-mail has no way in (no steps).
         */
        override fun validateAccount(login: String, smartLock: Boolean, passkeySupported: Boolean, trustedHash: String?, supportedWays: Boolean) =
            Observable.fromCallable {
                val isPhone = Regex("[+0-9 ()-]+").matches(login) && login.count(Char::isDigit) in 10..15
                val account = accounts[login]
                val sid = "login-" + loginSessions.incrementAndGet()
                sessionLogins[sid] = login
                val otp = account?.otp.orEmpty()
                if (otp.isNotEmpty()) MethodSelectorRepositoryImpl.methods[sid] = otp
                val flows = when {
                    account?.phoneMask != null -> VkAuthValidateAccountResponse.ValidateAccountFlow.NEED_PASSWORD_AND_VALIDATION
                    account != null && account.password == null -> VkAuthValidateAccountResponse.ValidateAccountFlow.NEED_VALIDATION
                    account != null -> VkAuthValidateAccountResponse.ValidateAccountFlow.NEED_PASSWORD
                    isPhone -> VkAuthValidateAccountResponse.ValidateAccountFlow.NEED_REGISTRATION
                    else -> emptyList()
                }
                VkAuthValidateAccountResponse(isPhone, sid, flows, otp.firstOrNull()?.let { NextStep(it.type.name.lowercase(), otp.size > 1) })
            }

        /** Asks to confirm [phoneCheck]'s phone (or to enter one) in a new check session; nothing when none is set. */
        override fun validatePhoneCheck(isAuth: Boolean, appId: Long?): Single<VkAuthValidatePhoneCheckResponse> = Single.fromCallable {
            val check = phoneCheck ?: return@fromCallable VkAuthValidatePhoneCheckResponse(VkAuthValidatePhoneCheckResponse.Type.SKIP, "", null, isAuth)
            val sid = "check-" + loginSessions.incrementAndGet()
            checkSessions += sid
            val type = if (check.phoneMask == null) VkAuthValidatePhoneCheckResponse.Type.PHONE_REQUIRED else VkAuthValidatePhoneCheckResponse.Type.CONFIRM
            VkAuthValidatePhoneCheckResponse(type, sid, check.phoneMask, isAuth, check.skipBehaviour)
        }

        /** Ends the check session [sid] unconfirmed (the check is asked again later). */
        override fun validatePhoneCheckSkip(sid: String): Single<Boolean> = Single.fromCallable {
            if (!checkSessions.remove(sid)) throw VKApiExecutionException(100, "auth.validatePhoneCheckSkip", "Unknown validation session")
            true
        }

        private fun newCode(sid: String) = (100000 + Math.floorMod((sid.hashCode() * 31L + sentCodes.size), 900000L)).toString()

        private fun answer(error: String, type: String, description: String) =
            AuthAnswer(JSONObject().put("error", error).put("error_type", type).put("error_description", description))

        /** A phone to confirm ([phoneMask], none: one must be entered) and what declining it does. */
        data class PhoneCheck(val phoneMask: String?, val skipBehaviour: PhoneValidationContract.SkipBehaviour = PhoneValidationContract.SkipBehaviour.NOTHING)

        /**
         * A sign-in account a run or test hands over (or a sign-up registers, with no [password]) and the names its sign-in
         * gives: banned when [banMessage] is set, asking an SMS code to [phoneMask] when set, or a one-time code the [otp]
         * ways (first, its first) instead of the password.
         */
        data class Account(
            val password: String?, val userId: UserId, val banMessage: String? = null, val phoneMask: String? = null,
            val firstName: String = "", val lastName: String = "", val otp: List<EcosystemVerificationMethod> = emptyList(),
        )

        companion object {
            /** Codes sent (the mailbox and the phone), by session id. */
            val sentCodes: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

            /** The accounts that can sign in, by login; none unless a run or test adds them. */
            val accounts: MutableMap<String, Account> = java.util.concurrent.ConcurrentHashMap()

            /** Sessions whose code was confirmed. */
            val confirmedSessions: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

            /** The login (or phone) each session was opened for. */
            val sessionLogins: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

            /** Exchange tokens of saved accounts the server still takes, by token; none unless a run or test adds them. */
            val exchangeTokens: MutableMap<String, UserId> = java.util.concurrent.ConcurrentHashMap()

            /** The account's phone a run or test asks to confirm (or, without [PhoneCheck.phoneMask], to enter); none: nothing to check. */
            @Volatile
            var phoneCheck: PhoneCheck? = null

            /** Open phone check sessions. */
            val checkSessions: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

            private val loginSessions = java.util.concurrent.atomic.AtomicInteger()
        }
    }
}

/** The common section. */
class SuperappCommonApi : SuperappApi.Common

/** The geo section. */
class SuperappGeoApi : SuperappApi.Geo

// Stand-in for the VK super-app API contract: one interface per API section.
package com.vk.superapp.api.contract

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.CheckAccessResponse
import com.vk.superapp.api.dto.auth.InitPasswordCheckAccessFactor
import com.vk.superapp.api.dto.auth.InitPasswordCheckResponse
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.api.dto.auth.VkAuthPasskeyBeginResponse
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.dto.auth.VkAuthValidateAccountResponse
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse
import com.vk.superapp.api.states.VkAuthState
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.entername.EnterProfileData
import com.vk.superapp.api.dto.email.EmailCreationResponse
import com.vk.superapp.api.dto.email.EmailForBindingResponse
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.identity.WebIdentityPhone
import io.reactivex.rxjava3.core.Single
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.superapp.core.api.models.VkGender
import io.reactivex.rxjava3.core.Observable

/** The sections of the super-app API. */
interface SuperappApi {
    interface Common
    interface Account {
        /** Sends an access-check code to the user of [satToken] (by SMS when [factor] asks for it). */
        fun initPasswordCheck(satToken: String?, factor: InitPasswordCheckAccessFactor? = null): Observable<InitPasswordCheckResponse>
        /** Checks the access-check [code] (or the [password]) of the user of [satToken]. */
        fun checkAccess(code: String? = null, satToken: String?, password: String? = null): Observable<CheckAccessResponse>
        /** Checks a birthday (dd.MM.yyyy) a user signs up with. */
        fun validateBirthday(birthday: String): Observable<Boolean>
    }
    interface App
    interface SuperApp
    interface Friends
    interface Group
    interface Notification
    interface Permission
    interface Stat
    interface Storage
    interface Advertisement
    interface Widgets
    interface VkAuth {
        /** What is known of the sign-in [authId] that waits for this user's confirmation. */
        fun getConfirmLoginInfo(authId: String): Observable<QrInfoResponse>
        /** Allows ([allow]) or refuses the sign-in [authId]. */
        fun confirmLogin(authId: String, allow: Boolean): Observable<QrInfoResponse>
        /** Sends a new code to the e-mail of sign-up session [sid]; answers the new session id. */
        fun validateEmail(sid: String): Observable<String>
        /** Checks the e-mail [code] of session [sid]. */
        fun validateEmailConfirm(sid: String, code: String): Observable<VkAuthConfirmResponse>
        /** Starts a passkey sign-in of session [sid]: the request for the device's passkey. */
        fun passkeyBegin(sid: String): Observable<VkAuthPasskeyBeginResponse>
        /** Signs in by [authState] (login and password, in a validated session when the account asks a code). */
        fun auth(authState: VkAuthState, authMetaInfo: VkAuthMetaInfo): Observable<AuthResult>
        /** Sends a code to [phone] (or the phone of session [sid]); answers the session the code belongs to. */
        fun validatePhone(sid: String?, phone: String?): Observable<VkAuthValidatePhoneResult>
        /** Checks the phone [code] of session [sid]. */
        fun validatePhoneConfirm(sid: String, code: String): Observable<VkAuthConfirmResponse>
        /** Registers the account of the sign-up session [sid] with [profile]; answers its sign-in. */
        fun signUp(sid: String, profile: EnterProfileData): Observable<AuthResult>
        /** Whether [login] is a phone and which sign-in steps its account offers. */
        fun validateAccount(
            login: String,
            smartLock: Boolean,
            passkeySupported: Boolean,
            trustedHash: String?,
            supportedWays: Boolean,
        ): Observable<VkAuthValidateAccountResponse>
        /** What the server asks about the account's phone (confirm it, enter one, nothing). */
        fun validatePhoneCheck(isAuth: Boolean, appId: Long?): Single<VkAuthValidatePhoneCheckResponse>
        /** Puts off the phone validation of session [sid]. */
        fun validatePhoneCheckSkip(sid: String): Single<Boolean>
    }
    interface VkRestore
    interface VkUtils {
        /** Checks a first and last name a user signs up with. */
        fun checkName(firstName: String, lastName: String): Observable<Boolean>
        /** Checks a full name a user signs up with. */
        fun checkName(fullName: String): Observable<Boolean>
        /** The gender a name suggests. */
        fun guessUserSex(firstName: String, lastName: String): Observable<VkGender>
    }
    interface Settings
    interface VkRun
    interface Identity {
        fun getCard(): Single<WebIdentityCardData>
        fun getLabels(type: String): Single<List<WebIdentityLabel>>
        fun addEmail(label: WebIdentityLabel, email: String): Single<WebIdentityEmail>
        fun editEmail(email: WebIdentityEmail): Single<WebIdentityEmail>
        fun addPhone(label: WebIdentityLabel, phone: String): Single<WebIdentityPhone>
        fun editPhone(phone: WebIdentityPhone): Single<WebIdentityPhone>
        fun addAddress(label: WebIdentityLabel, specifiedAddress: String, countryId: Int, cityId: Int, postalCode: String): Single<WebIdentityAddress>
        fun editAddress(address: WebIdentityAddress): Single<WebIdentityAddress>
    }
    interface Geo
    interface Database
    interface Email {
        /** The user's e-mail that may be bound to the account, with links to its mailbox. */
        fun getEmailForBinding(): Single<EmailForBindingResponse>
        /** Whether the VK Mail name [username] is free for the user of [accessToken]. */
        fun canCreateEmail(username: String, accessToken: String): Single<EmailCreationResponse>
        /** Creates the VK Mail address [username]. */
        fun createEmail(username: String, adsAcceptance: Boolean, accessToken: String): Single<EmailCreationResponse>
    }
    interface Birthday
    interface Messages
    interface Survey
    interface GoodsOrders
    interface Translations
    interface Orders
    interface Store
    interface Verification

    interface Users {
        /** Short profiles of the given users, in the order asked. */
        fun sendGetUsersShortInfo(userIds: List<UserId>): Observable<List<WebUserShortInfo>>
    }
}

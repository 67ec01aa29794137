// Stand-in for the VK SDK's data of a verification screen.
package com.vk.auth.screendata

import android.os.Parcelable
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import kotlinx.parcelize.Parcelize

/** What is verified and how it is shown masked; [sid] and [validationResult] follow the validation request. */
sealed class VerificationScreenData : Parcelable {
    abstract val maskedData: String
    abstract val login: String?
    abstract var sid: String
    var validationResult: VkAuthValidatePhoneResult? = null

    /** The phone the code goes to, when it is a phone. */
    open val phoneForValidation: String? get() = null

    /** An e-mail address [email] of the account [login]. */
    @Parcelize
    data class Email(
        override val login: String,
        override val maskedData: String = login,
        val email: String = login,
        override var sid: String = "",
        val showBackButton: Boolean = false,
        val useFlowWithoutPassword: Boolean = false,
    ) : VerificationScreenData()

    /**
     * A [phone] shown as its mask in the session sid. The callers name the mask (maskedPhone, mask,
     * phoneMask, masked), the session (sid, validationSid, authSid) and their flags differently.
     */
    @Parcelize
    data class Phone(
        val phone: String,
        val maskedPhone: String? = null,
        override var sid: String = "",
        val showBackButton: Boolean = false,
        val skipTrustedHash: Boolean = false,
        val mask: String? = null,
        val canCallAnotherWay: Boolean = false,
        val isFromMethodSelector: Boolean = false,
        val phoneMask: String? = null,
        val validationSid: String? = null,
        val isAuth: Boolean = false,
        val withPasskey: Boolean = false,
        val authSid: String? = null,
        val masked: String? = null,
        val profileInfo: VkAuthValidatePhoneResult? = null,
    ) : VerificationScreenData() {
        override val maskedData: String get() = maskedPhone ?: mask ?: phoneMask ?: masked ?: phone
        override val login: String get() = phone

        init {
            if (sid.isEmpty()) sid = validationSid ?: authSid ?: profileInfo?.sid.orEmpty()
        }

        override val phoneForValidation: String? get() = phone.ifEmpty { null }
    }
}

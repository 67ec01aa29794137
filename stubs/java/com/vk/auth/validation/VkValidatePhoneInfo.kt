// Stand-in for the VK SDK's phone validation kinds and the reasons a validation ends unconfirmed.
package com.vk.auth.validation

import android.os.Parcelable
import com.vk.auth.validation.internal.PhoneValidationContract.SkipBehaviour
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse
import com.vk.superapp.api.exceptions.AuthException
import kotlinx.parcelize.Parcelize

/** How the account's phone is to be validated. */
sealed class VkValidatePhoneInfo : Parcelable {
    abstract val isAuth: Boolean

    /** The phone is confirmed without asking the user. */
    @Parcelize
    data class Instant(val phoneMask: String, val sid: String, override val isAuth: Boolean) : VkValidatePhoneInfo()

    /** The account has no phone: one must be entered. */
    @Parcelize
    data class PhoneRequired(val sid: String, override val isAuth: Boolean) : VkValidatePhoneInfo()

    /** The user is asked whether [phoneMask] is still theirs. */
    @Parcelize
    data class ConfirmPhone(
        val phoneMask: String,
        val sid: String,
        override val isAuth: Boolean,
        val skipBehaviour: SkipBehaviour,
        val accessTokenForLk: String? = null
    ) : VkValidatePhoneInfo()

    /** Nothing to validate. */
    @Parcelize
    data class Skip(override val isAuth: Boolean) : VkValidatePhoneInfo()

    /** A kind this SDK does not know. */
    @Parcelize
    data class Unknown(override val isAuth: Boolean) : VkValidatePhoneInfo()

    companion object {
        fun fromCheckResponse(response: VkAuthValidatePhoneCheckResponse): VkValidatePhoneInfo = with(response) {
            when (type) {
                VkAuthValidatePhoneCheckResponse.Type.SKIP -> Skip(isAuth)
                VkAuthValidatePhoneCheckResponse.Type.INSTANT -> Instant(phoneMask.orEmpty(), sid, isAuth)
                VkAuthValidatePhoneCheckResponse.Type.PHONE_REQUIRED -> PhoneRequired(sid, isAuth)
                VkAuthValidatePhoneCheckResponse.Type.CONFIRM -> ConfirmPhone(phoneMask.orEmpty(), sid, isAuth, skipBehaviour, accessTokenForLk)
                VkAuthValidatePhoneCheckResponse.Type.UNKNOWN -> Unknown(isAuth)
            }
        }

        /** A sign-in that the server stopped until the phone is validated. */
        fun fromAuthException(exception: AuthException.PhoneValidationRequiredException): VkValidatePhoneInfo = with(exception) {
            if (phoneMask.isEmpty()) PhoneRequired(sid, isAuth)
            else ConfirmPhone(phoneMask, sid, isAuth, if (canSkip) SkipBehaviour.NOTHING else SkipBehaviour.LOGOUT)
        }
    }
}

/** Why a phone validation ended without a confirmed phone. */
enum class VkPhoneValidationErrorReason { API, LATER, LOGOUT, UNLINK }

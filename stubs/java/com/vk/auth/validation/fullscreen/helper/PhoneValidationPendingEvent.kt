// Stand-in for the VK SDK's outcome of a full-screen phone validation, told to the listeners when the user leaves its result screen.
package com.vk.auth.validation.fullscreen.helper

import android.os.Parcelable
import com.vk.auth.main.AuthLib
import com.vk.auth.validation.VkPhoneValidationErrorReason
import kotlinx.parcelize.Parcelize

/** A validation outcome waiting to be told to the sign-in listeners. */
sealed class PhoneValidationPendingEvent : Parcelable {

    /** Tells the listeners of the outcome. */
    abstract fun resolve()

    /** The phone [phoneMask] is confirmed. */
    @Parcelize
    data class Success(val phoneMask: String) : PhoneValidationPendingEvent() {
        override fun resolve() = AuthLib.forEachCallback { it.onSuccess() }
    }

    /** The validation ended without a confirmed phone, for [reason] (e.g. the phone was unlinked). */
    @Parcelize
    data class Error(val reason: VkPhoneValidationErrorReason) : PhoneValidationPendingEvent() {
        override fun resolve() = AuthLib.forEachCallback { it.onValidatePhoneError() }
    }
}

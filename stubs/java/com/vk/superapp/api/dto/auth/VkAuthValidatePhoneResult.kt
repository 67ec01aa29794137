// Stand-in for the VK SDK's answer of a phone validation request.
package com.vk.superapp.api.dto.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A code was sent for the session [sid] by [validationType] (to the device [deviceName] for a push). */
@Parcelize
data class VkAuthValidatePhoneResult(
    val sid: String,
    val validationType: ValidationType,
    val deviceName: String? = null,
) : Parcelable {
    /** How the code reaches the user. */
    enum class ValidationType { VALIDATION_TYPE_SMS, VALIDATION_TYPE_CALL_RESET, VALIDATION_TYPE_PUSH, VALIDATION_TYPE_PASSKEY }
}

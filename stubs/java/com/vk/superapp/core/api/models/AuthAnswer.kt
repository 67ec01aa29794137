// Stand-in for the VK SDK's parsed answer of the sign-in (OAuth) server.
package com.vk.superapp.core.api.models

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.dto.common.id.UserId
import org.json.JSONObject

/** The sign-in server's answer: an error, its kind and description, or the signed-in user. */
class AuthAnswer(val answer: JSONObject) {
    val error: String = answer.optString("error")
    val errorType: String = answer.optString("error_type")
    val errorDescription: String = answer.optString("error_description")
    val viewType: ApiErrorViewType? = ApiErrorViewType.entries.firstOrNull { it.name.equals(answer.optString("view_type"), true) }
    val userId: UserId? = answer.optLong("user_id", 0L).takeIf { it != 0L }?.let { UserId(it) }
    val restoreHash: String? = answer.optString("restore_hash").ifEmpty { null }
    val restoreRequestId: String? = answer.optString("restore_request_id").ifEmpty { null }

    /** How a sign-in that needs validation is confirmed, in the session [validationSid]. */
    val validationType: ValidationType = ValidationType.fromApi(answer.optString("validation_type"))
    val validationSid: String = answer.optString("validation_sid")
    val validationExternalId: String = answer.optString("external_id")
    val phoneMask: String = answer.optString("phone_mask")
    val codeLength: Int = answer.optInt("code_length", 6)
    val deviceName: String = answer.optString("device_name")
    val redirectUrl: String = answer.optString("redirect_uri")
    /** The restore of this account starts from its login (a phone). */
    val useLoginInRestore: Boolean = answer.optBoolean("use_login_in_restore")
}

/** The ways the sign-in server asks a sign-in to be confirmed (its `validation_type`). */
enum class ValidationType(private val apiName: String) {
    SMS("2fa_sms"), CALL_RESET("2fa_callreset"), PUSH("2fa_push"), APP("2fa_app"), EMAIL("2fa_email"),
    LIBVERIFY("2fa_libverify"), URL("url"), PHONE("phone"), PHONE_OAUTH("phone_oauth"),
    PHONE_OAUTH_CONFIRMATION("phone_oauth_confirmation"), UNKNOWN("");

    companion object {
        fun fromApi(name: String): ValidationType = entries.firstOrNull { it.apiName == name } ?: UNKNOWN
    }
}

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
}

// Stand-ins for the VK API SDK's error types.
package com.vk.api.sdk.exceptions

import org.json.JSONObject

/** An error of a VK API call. */
open class VKApiException(message: String? = null) : Exception(message)

/** An error the VK API answered with. */
open class VKApiExecutionException(
    val code: Int,
    val apiMethod: String,
    val errorMsg: String? = null,
    val detailMessage: String? = errorMsg,
    val subcode: Int = 0,
    val viewType: ApiErrorViewType? = null,
) : VKApiException(errorMsg) {
    /** The error carries a text meant for the user ([detailMessage]). */
    val hasLocalizedMessage: Boolean get() = !detailMessage.isNullOrBlank()

    companion object {
        /** Reads an API error object (`error_code`, `error_msg`, `error_subcode`, `method`, `view_type`). */
        fun parse(json: JSONObject): VKApiExecutionException? {
            if (!json.has("error_code")) return null
            val msg = json.optString("error_msg").ifEmpty { null }
            return VKApiExecutionException(
                json.optInt("error_code"), json.optString("method", "unknown"), msg, msg,
                json.optInt("error_subcode"),
                ApiErrorViewType.entries.firstOrNull { it.name.equals(json.optString("view_type"), true) },
            )
        }
    }
}

/** How an API error is shown to the user. */
enum class ApiErrorViewType { FULLSCREEN, ALERT, INPUT, SKIP, CUSTOM }

// Stand-in for the VK mini-app JS bridge's response DTOs: the client error a page is sent.
@file:Suppress("ConstructorParameterNaming")

package com.vk.superapp.js.bridge

/** Responses a mini-app page gets from the host. */
class Responses {
    /** An error answering the request [request_id]. */
    data class ClientError(val error_data: ErrorData, val request_id: String? = null) {
        /** The error's kind, text and reason parameters. */
        data class ErrorData(
            val type: Type,
            val error_description: String? = null,
            val reason_parameters_reason_action_cant_use_in_background: ReasonActionCantUseInBackground? = null,
            val reason_parameters_reason_unsupported_platform: ReasonUnsupportedPlatform? = null,
            val reason_parameters_reason_connection_lost: ReasonConnectionLost? = null,
            val reason_parameters_reason_invalid_params: ReasonInvalidParams? = null,
            val reason_parameters_reason_access_denied: ReasonAccessDenied? = null,
            val reason_parameters_reason_user_denied: ReasonUserDenied? = null,
            val reason_parameters_reason_unknown_error: ReasonUnknownError? = null,
        ) {
            enum class Type {
                REASON_ACCESS_DENIED, REASON_ACTION_CANT_USE_IN_BACKGROUND, REASON_CONNECTION_LOST, REASON_INVALID_PARAMS,
                REASON_UNKNOWN_ERROR, REASON_UNSUPPORTED_PLATFORM, REASON_USER_DENIED
            }
        }
    }

    class ReasonAccessDenied
    class ReasonActionCantUseInBackground
    class ReasonConnectionLost
    class ReasonInvalidParams
    class ReasonUnknownError
    class ReasonUnsupportedPlatform
    class ReasonUserDenied
}

/*
 * Builds the ClientError objects that report a failed bridge call back to the web app, with one
 * builder per error reason. Each builder tags its error with the request id that the bridge
 * returns for the event. The two createError overloads map a thrown exception to a reason, and
 * parseParams and sendBackgroundError send their error right away through the bridge after
 * ErrorCreator wraps it. Several builders have BaseWebBridge and VkBrowser overloads that build
 * the same error and differ only in where the request id is read.
 */
package com.vk.superapp.browser.internal.bridges

import com.google.gson.Gson
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.js.bridge.Responses.ClientError
import com.vk.superapp.js.bridge.Responses.ClientError.ErrorData.Type.REASON_ACCESS_DENIED
import com.vk.superapp.js.bridge.Responses.ClientError.ErrorData.Type.REASON_ACTION_CANT_USE_IN_BACKGROUND
import com.vk.superapp.js.bridge.Responses.ClientError.ErrorData.Type.REASON_CONNECTION_LOST
import com.vk.superapp.js.bridge.Responses.ClientError.ErrorData.Type.REASON_INVALID_PARAMS
import com.vk.superapp.js.bridge.Responses.ClientError.ErrorData.Type.REASON_UNKNOWN_ERROR
import com.vk.superapp.js.bridge.Responses.ClientError.ErrorData.Type.REASON_UNSUPPORTED_PLATFORM
import com.vk.superapp.js.bridge.Responses.ClientError.ErrorData.Type.REASON_USER_DENIED
import com.vk.superapp.js.bridge.Responses.ReasonAccessDenied
import com.vk.superapp.js.bridge.Responses.ReasonActionCantUseInBackground
import com.vk.superapp.js.bridge.Responses.ReasonConnectionLost
import com.vk.superapp.js.bridge.Responses.ReasonInvalidParams
import com.vk.superapp.js.bridge.Responses.ReasonUnknownError
import com.vk.superapp.js.bridge.Responses.ReasonUnsupportedPlatform
import com.vk.superapp.js.bridge.Responses.ReasonUserDenied
import com.vk.superapp.js.bridge.events.BaseEvent.Parameters
import com.vk.superapp.js.bridge.events.EventNames

internal object EventFactory {

    /**
     * Sends the error instead of returning it: the background error passes through
     * createError.wrapClientError first, so the caller's ErrorCreator decides the final payload
     * given to bridge.sendError.
     */
    fun sendBackgroundError(event: EventNames, bridge: BaseWebBridge, createError: ErrorCreator) {
        bridge.sendError(event, createError.wrapClientError(createBackgroundError(event, bridge)))
    }

    /**
     * request_id is read from the bridge for this event, so the web app can match the error to the
     * call it made.
     */
    fun createBackgroundError(event: EventNames, bridge: BaseWebBridge): ClientError {
        return ClientError(
            error_data = ClientError.ErrorData(
                type = REASON_ACTION_CANT_USE_IN_BACKGROUND,
                reason_parameters_reason_action_cant_use_in_background = ReasonActionCantUseInBackground()
            ),
            request_id = bridge.getRequestId(event)
        )
    }

    fun createUnsupportedPlatformError(event: EventNames, bridge: BaseWebBridge): ClientError {
        return ClientError(
            error_data = ClientError.ErrorData(
                type = REASON_UNSUPPORTED_PLATFORM,
                reason_parameters_reason_unsupported_platform = ReasonUnsupportedPlatform()
            ),
            request_id = bridge.getRequestId(event)
        )
    }

    /**
     * description becomes error_description and may be null; createError passes the exception's
     * errorMsg here for IO failures.
     */
    fun createConnectionLostError(
        event: EventNames,
        bridge: BaseWebBridge,
        description: String?
    ): ClientError {
        return ClientError(
            error_data = ClientError.ErrorData(
                type = REASON_CONNECTION_LOST,
                reason_parameters_reason_connection_lost = ReasonConnectionLost(),
                error_description = description
            ),
            request_id = bridge.getRequestId(event)
        )
    }

    /**
     * VkBrowser twin of the overload above, reached from createError(event, VkBrowser, e); the
     * only difference is where the request id comes from.
     */
    fun createConnectionLostError(
        event: EventNames,
        bridge: VkBrowser,
        description: String?
    ): ClientError {
        return ClientError(
            error_data = ClientError.ErrorData(
                type = REASON_CONNECTION_LOST,
                reason_parameters_reason_connection_lost = ReasonConnectionLost(),
                error_description = description
            ),
            request_id = bridge.getRequestId(event)
        )
    }

    /**
     * description defaults to null, so the invalid-params errors that parseParams sends carry no
     * description.
     */
    fun createInvalidParamsError(
        event: EventNames,
        bridge: BaseWebBridge,
        description: String? = null
    ): ClientError {
        return ClientError(
            error_data = ClientError.ErrorData(
                type = REASON_INVALID_PARAMS,
                reason_parameters_reason_invalid_params = ReasonInvalidParams(),
                error_description = description
            ),
            request_id = bridge.getRequestId(event)
        )
    }

    fun createAccessDeniedError(
        event: EventNames,
        bridge: BaseWebBridge,
        description: String? = null
    ): ClientError {
        return ClientError(
            error_data = ClientError.ErrorData(
                type = REASON_ACCESS_DENIED,
                error_description = description,
                reason_parameters_reason_access_denied = ReasonAccessDenied()
            ),
            request_id = bridge.getRequestId(event)
        )
    }

    /**
     * createError uses this builder for API errors whose code needs confirmation, with the
     * exception's errorMsg as the description.
     */
    fun createUserDeniedError(
        event: EventNames,
        bridge: BaseWebBridge,
        description: String? = null
    ): ClientError {
        return ClientError(
            error_data = ClientError.ErrorData(
                type = REASON_USER_DENIED,
                error_description = description,
                reason_parameters_reason_user_denied = ReasonUserDenied()
            ),
            request_id = bridge.getRequestId(event)
        )
    }

    fun createUserDeniedError(
        event: EventNames,
        bridge: VkBrowser,
        description: String? = null
    ): ClientError {
        return ClientError(
            error_data = ClientError.ErrorData(
                type = REASON_USER_DENIED,
                error_description = description,
                reason_parameters_reason_user_denied = ReasonUserDenied()
            ),
            request_id = bridge.getRequestId(event)
        )
    }

    /**
     * Takes an already resolved request id so both createError overloads can share it. Only a
     * VKApiExecutionException supplies a description; for any other throwable errorMsg is null and
     * its message is not sent to the web app.
     */
    private fun createUnknownError(requestId: String?, e: Throwable): ClientError {
        val errorMsg = (e as? VKApiExecutionException)?.errorMsg
        return ClientError(
            error_data = ClientError.ErrorData(
                type = REASON_UNKNOWN_ERROR,
                error_description = errorMsg,
                reason_parameters_reason_unknown_error = ReasonUnknownError()
            ),
            request_id = requestId
        )
    }

    /**
     * One Gson instance serves every parseParams call.
     */
    private val gson = Gson()

    /**
     * Returns the parsed params, or null after an invalid-params error has already been sent, so a
     * caller that gets null should stop without sending anything more.
     */
    fun <T : Parameters> parseParams(
        data: String?,
        paramClass: Class<T>, // Класс конвертируемого объекта
        event: EventNames,
        bridge: BaseWebBridge,
        createError: ErrorCreator
    ): T? {
        try {
            // A null payload is rejected here because Gson.fromJson returns null for null input,
            // which would otherwise return null without reporting any error.
            if (data == null) {
                bridge.sendError(event, createError.wrapClientError(createInvalidParamsError(event, bridge)))
                return null
            }
            return gson.fromJson(data, paramClass)
        } catch (e: Exception) {
            bridge.sendError(event, createError.wrapClientError(createInvalidParamsError(event, bridge)))
            return null
        }
    }

    /**
     * The IO check runs first, so a code that both predicates accept becomes connection-lost.
     * Example: a VKApiExecutionException with an IO code gives REASON_CONNECTION_LOST carrying its
     * errorMsg, while an IllegalStateException falls through to REASON_UNKNOWN_ERROR with a null
     * description.
     */
    fun createError(event: EventNames, bridge: VkBrowser, e: Throwable): ClientError {
        if (e is VKApiExecutionException) {
            if (VkAppsErrors.isIOError(e.code)) {
                return createConnectionLostError(event, bridge, description = e.errorMsg)
            }
            if (VkAppsErrors.isCodeConfirmationRequiredError(e.code)) {
                return createUserDeniedError(event, bridge, description = e.errorMsg)
            }
        }

        return createUnknownError(bridge.getRequestId(event), e)
    }

    /**
     * Same mapping and the same order of checks as the VkBrowser overload, with the request id
     * read from a BaseWebBridge instead.
     */
    fun createError(event: EventNames, bridge: BaseWebBridge, e: Throwable): ClientError {
        if (e is VKApiExecutionException) {
            if (VkAppsErrors.isIOError(e.code)) {
                return createConnectionLostError(event, bridge, description = e.errorMsg)
            }
            if (VkAppsErrors.isCodeConfirmationRequiredError(e.code)) {
                return createUserDeniedError(event, bridge, description = e.errorMsg)
            }
        }

        return createUnknownError(bridge.getRequestId(event), e)
    }
}

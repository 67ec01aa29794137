/*
 * Turns any thrown exception into a CommonApiErrorStrategy in two steps. First it classifies the
 * exception into an ApiRawError that records a method name and a view type. Then it picks the
 * strategy class and its localized strings from that view type alone. Method, codes and messages
 * only travel inside the raw error and never affect which strategy is chosen.
 */
package com.vk.auth.commonerror.factory

import android.content.Context
import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.commonerror.R
import com.vk.auth.commonerror.error.api.ApiRawError
import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.strategy.AlertApiErrorStrategy
import com.vk.auth.commonerror.strategy.CommonApiErrorStrategy
import com.vk.auth.commonerror.strategy.FullscreenApiErrorStrategy
import com.vk.auth.commonerror.strategy.InputApiErrorStrategy
import com.vk.auth.commonerror.strategy.SkipApiErrorStrategy
import com.vk.auth.commonerror.utils.ApiErrorUtils
import com.vk.core.extensions.toJsonSafe
import com.vk.superapp.api.exceptions.AuthException

class DefaultCommonApiErrorFactory(private val context: Context) : CommonApiErrorFactory {

    override fun create(exception: Throwable): CommonApiErrorStrategy {
        val rawError: ApiRawError = when {
            // This check comes first, so any exception that ApiErrorUtils reports as an IO error
            // gets the fullscreen screen, whatever its class.
            ApiErrorUtils.isIOError(exception) -> ApiRawError("unknown", ApiErrorViewType.FULLSCREEN)
            exception is VKApiExecutionException -> {
                // Errors with code 14 are always skipped
                val viewType = if (exception.code == 14) ApiErrorViewType.SKIP else exception.viewType
                // If the exception has no view type, it falls back to CUSTOM, which the second
                // step renders as an alert.
                VkRawError(
                    exception.apiMethod,
                    viewType ?: ApiErrorViewType.CUSTOM,
                    exception.detailMessage,
                    exception.code,
                    exception.subcode,
                    exception.errorMsg
                )
            }
            exception is AuthException.DetailedAuthException -> {
                val authAnswer = exception.authAnswer
                val errorJson = authAnswer.error.toJsonSafe()

                // The auth answer's error string may hold a VK API error as JSON. It is parsed
                // into a VKApiExecutionException only when that JSON has an error_code key.
                val innerException = if (errorJson.has("error_code")) {
                    VKApiExecutionException.parse(errorJson)
                } else {
                    null
                }

                // Without an embedded API error, the OAuth fields are kept in an OauthRawError
                // with method oauth. Otherwise the parsed exception goes through
                // VkRawError.mapFromVKApiException.
                if (innerException == null) {
                    OauthRawError(
                        method = "oauth",
                        viewType = authAnswer.viewType ?: ApiErrorViewType.CUSTOM,
                        error = authAnswer.error,
                        errorType = authAnswer.errorType,
                        errorDescription = authAnswer.errorDescription
                    )
                } else {
                    VkRawError.mapFromVKApiException(innerException)
                }
            }
            else -> when (exception) {
                is AuthException -> ApiRawError("oauth", ApiErrorViewType.CUSTOM)
                else -> ApiRawError("unknown", ApiErrorViewType.CUSTOM)
            }
        }
        // This when is used as an expression over ApiErrorViewType, so it must stay exhaustive: a
        // new enum value will not compile until it gets a branch here.
        return when (rawError.viewType) {
            // Always uses the no-internet title and hint, whatever made the view type FULLSCREEN.
            ApiErrorViewType.FULLSCREEN -> FullscreenApiErrorStrategy(
                rawError,
                context.getString(R.string.vk_auth_error_no_internet),
                context.getString(R.string.vk_auth_error_no_internet_hint)
            )
            ApiErrorViewType.ALERT -> AlertApiErrorStrategy(
                rawError,
                context.getString(R.string.vk_auth_error),
                context.getString(R.string.vk_auth_unknown_error)
            )
            // The input strategy gets an alert strategy built from the same raw error and strings,
            // plus the unknown-error text as its message.
            ApiErrorViewType.INPUT -> InputApiErrorStrategy(
                rawError,
                AlertApiErrorStrategy(
                    rawError,
                    context.getString(R.string.vk_auth_error),
                    context.getString(R.string.vk_auth_unknown_error)
                ),
                context.getString(R.string.vk_auth_unknown_error)
            )
            ApiErrorViewType.SKIP -> SkipApiErrorStrategy(
                rawError
            )
            // CUSTOM is shown exactly like ALERT, with the generic error title and the
            // unknown-error message.
            ApiErrorViewType.CUSTOM -> AlertApiErrorStrategy(
                rawError,
                context.getString(R.string.vk_auth_error),
                context.getString(R.string.vk_auth_unknown_error)
            )
        }
    }

    companion object
}

// Stand-in for the VK SDK's helper that turns a sign-in error into the text shown for it.
package com.vk.auth.utils

import android.content.Context
import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.common.R
import com.vk.superapp.api.exceptions.AuthException
import java.io.IOException

/** Texts and kinds of sign-in errors. */
object VkAuthErrorsUtils {
    /** The [text] of an error; shown as a toast when [isToast], not at all when [shouldSkip]. */
    data class VkError(val text: String, val isToast: Boolean, val shouldSkip: Boolean, val isNetworkError: Boolean)

    /** A network failure (no answer from the server). */
    fun isIOError(error: Throwable): Boolean = error is IOException || error.cause is IOException

    /**
     * What to show for [error]: a network failure as a toast, the server's message of an API or
     * sign-in error (its full description when [detailed]), else the unknown-error text.
     */
    fun getDetailedError(context: Context, error: Throwable, detailed: Boolean = false): VkError = when {
        isIOError(error) -> VkError(context.getString(R.string.vk_auth_load_network_error), true, false, true)
        error is VKApiExecutionException -> VkError(
            ((if (detailed) error.detailMessage else error.errorMsg) ?: error.errorMsg).orEmpty()
                .ifBlank { context.getString(R.string.vk_auth_unknown_error) },
            false, error.viewType == ApiErrorViewType.SKIP, false,
        )
        error is AuthException.DetailedAuthException -> VkError(
            error.authAnswer.errorDescription.ifBlank { context.getString(R.string.vk_auth_unknown_error) }, false, false, false,
        )
        else -> VkError(context.getString(R.string.vk_auth_unknown_error), false, false, false)
    }
}

// Stand-in for the VK SDK's delegate that shows an API error at an input field.
package com.vk.auth.commonerror.delegate

import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.strategy.InputApiErrorStrategy
import com.vk.auth.commonerror.uierrors.UiErrorData
import com.vk.superapp.core.errors.CommonApiError

/**
 * Shows an input error at its field: through [input] when given, else an API answer through
 * [showVkRawErrorFallback] and any other through [showInputErrorFallback].
 */
class DefaultInputApiErrorViewDelegate(
    val input: ((UiErrorData.Input) -> Unit)? = null,
    val showInputErrorFallback: ((UiErrorData.Input) -> Unit)? = null,
    val showVkRawErrorFallback: ((UiErrorData.Input) -> Unit)? = null,
) {
    /** Shows [error] when it is an input error with a handler here (the server's text, if any); false otherwise. */
    fun handle(error: CommonApiError): Boolean {
        val strategy = error.strategy as? InputApiErrorStrategy ?: return false
        val raw = strategy.rawError
        val show = input ?: (if (raw is VkRawError) showVkRawErrorFallback else null) ?: showInputErrorFallback ?: return false
        show(UiErrorData.Input(raw, (raw as? VkRawError)?.detailMessage ?: strategy.message))
        return true
    }
}

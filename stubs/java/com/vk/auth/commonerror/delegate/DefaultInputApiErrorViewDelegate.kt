// Stand-in for the VK SDK's delegate that shows an API error at an input field.
package com.vk.auth.commonerror.delegate

import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.strategy.InputApiErrorStrategy
import com.vk.auth.commonerror.uierrors.UiErrorData
import com.vk.superapp.core.errors.CommonApiError

/**
 * Shows an input error (the server's text, if any): through [input] when given, else through the
 * handler of its kind (by API error code, see the companion), else [showVkRawErrorFallback] for an
 * API error, else [showInputErrorFallback]. With none of them the error is not handled here.
 */
class DefaultInputApiErrorViewDelegate(
    val input: ((UiErrorData.Input) -> Unit)? = null,
    private val onIncorrectPhone: ((UiErrorData.Input) -> Unit)? = null,
    private val showInputErrorFallback: ((UiErrorData.Input) -> Unit)? = null,
    private val showVkRawErrorFallback: ((UiErrorData.Input) -> Unit)? = null,
    private val handleEmailIncorrect: (() -> Unit)? = null,
    private val handlePasskeyNotSupportedError: (() -> Unit)? = null,
    private val handleNoNaturalRegistration: (() -> Unit)? = null,
) {
    /** Shows [error] when it is an input error this delegate has a handler for; true when shown. */
    fun handle(error: CommonApiError): Boolean {
        val strategy = error.strategy as? InputApiErrorStrategy ?: return false
        val raw = strategy.rawError as? VkRawError
        val data = UiErrorData.Input(strategy.rawError, raw?.detailMessage ?: strategy.message)
        val code = raw?.code
        val kindHandler: (() -> Unit)? = when (code) {
            INCORRECT_PHONE -> onIncorrectPhone?.let { { it(data) } }
            INCORRECT_EMAIL -> handleEmailIncorrect
            PASSKEY_NOT_SUPPORTED -> handlePasskeyNotSupportedError
            NO_NATURAL_REGISTRATION -> handleNoNaturalRegistration
            else -> null
        }
        val handler = input?.let { { it(data) } }
            ?: kindHandler
            ?: showVkRawErrorFallback?.takeIf { code != null }?.let { { it(data) } }
            ?: showInputErrorFallback?.let { { it(data) } }
            ?: return false
        handler()
        return true
    }

    companion object {
        /** API error codes of input errors (the API stand-in answers with them). */
        const val INCORRECT_PHONE = 1000
        const val INCORRECT_EMAIL = 1001
        const val NO_NATURAL_REGISTRATION = 1002
        const val PASSKEY_NOT_SUPPORTED = 1003
    }
}

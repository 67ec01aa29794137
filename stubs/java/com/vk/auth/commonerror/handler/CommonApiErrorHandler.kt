// Stand-in for the VK SDK's screen-side API error handler.
package com.vk.auth.commonerror.handler

import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.factory.CommonApiErrorFactory
import com.vk.auth.commonerror.factory.DefaultCommonApiErrorFactory
import com.vk.auth.internal.AuthLibBridge
import com.vk.superapp.core.errors.CommonApiError

/** Turns errors into [CommonApiError]s whose show() calls [onShow]. */
class CommonApiErrorHandler(private val factory: CommonApiErrorFactory, private val onShow: (CommonApiError) -> Unit = {}) {
    fun handle(error: Throwable): CommonApiError = CommonApiError(error, factory.create(error), onShow)
}

/** Builds the error handler of a screen. */
object CommonApiErrorHandlerFactory {
    /** A handler whose errors [delegate] shows (none are shown without one). */
    fun fromDelegate(delegate: CommonApiErrorViewDelegate?): CommonApiErrorHandler =
        CommonApiErrorHandler(DefaultCommonApiErrorFactory(AuthLibBridge.appContext)) { delegate?.showError(it) }
}

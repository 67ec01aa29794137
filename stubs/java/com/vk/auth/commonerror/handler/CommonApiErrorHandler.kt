// Stand-in for the VK SDK's screen-side API error handler.
package com.vk.auth.commonerror.handler

import com.vk.auth.commonerror.factory.CommonApiErrorFactory
import com.vk.superapp.core.errors.CommonApiError

/** Turns errors into [CommonApiError]s whose show() calls [onShow]. */
class CommonApiErrorHandler(private val factory: CommonApiErrorFactory, private val onShow: (CommonApiError) -> Unit = {}) {
    fun handle(error: Throwable): CommonApiError = CommonApiError(error, factory.create(error), onShow)
}

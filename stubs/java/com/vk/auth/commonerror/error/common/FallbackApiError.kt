// Stand-in for the VK SDK's API error used where no error handler was given.
package com.vk.auth.commonerror.error.common

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.error.api.ApiRawError
import com.vk.auth.commonerror.strategy.SkipApiErrorStrategy
import com.vk.superapp.core.errors.CommonApiError

/** [error] with no error UI of its own: show() does nothing, show(default) shows it the screen's way. */
class FallbackApiError(error: Throwable) :
    CommonApiError(error, SkipApiErrorStrategy(ApiRawError("unknown", ApiErrorViewType.SKIP)))

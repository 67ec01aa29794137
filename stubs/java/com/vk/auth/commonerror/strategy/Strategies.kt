// Stand-ins for the VK SDK's ways of showing an API error.
package com.vk.auth.commonerror.strategy

import com.vk.auth.commonerror.error.api.ApiRawError

/** How one API error is shown. */
sealed class CommonApiErrorStrategy(val rawError: ApiRawError)

/** A dialog with [title] and [message]. */
class AlertApiErrorStrategy(rawError: ApiRawError, val title: String, val message: String) : CommonApiErrorStrategy(rawError)

/** A full-screen error with [title], [message] and a retry button. */
class FullscreenApiErrorStrategy(rawError: ApiRawError, val title: String, val message: String) : CommonApiErrorStrategy(rawError)

/** [message] under the input field, or [fallback] where there is none. */
class InputApiErrorStrategy(rawError: ApiRawError, val fallback: AlertApiErrorStrategy, val message: String) : CommonApiErrorStrategy(rawError)

/** Not shown. */
class SkipApiErrorStrategy(rawError: ApiRawError) : CommonApiErrorStrategy(rawError)

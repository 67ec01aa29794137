// Stand-in for the VK SDK's API error handed to a screen.
package com.vk.superapp.core.errors

import com.vk.auth.commonerror.strategy.AlertApiErrorStrategy
import com.vk.auth.commonerror.strategy.CommonApiErrorStrategy
import com.vk.auth.commonerror.strategy.FullscreenApiErrorStrategy
import com.vk.auth.commonerror.strategy.InputApiErrorStrategy

/** An API error and the way it is shown; [show] hands it to [onShow]. */
open class CommonApiError(val error: Throwable, val strategy: CommonApiErrorStrategy, private val onShow: (CommonApiError) -> Unit = {}) {
    val rawError get() = strategy.rawError

    /** The text shown for this error. */
    val message: String
        get() = when (strategy) {
            is AlertApiErrorStrategy -> strategy.message
            is FullscreenApiErrorStrategy -> strategy.message
            is InputApiErrorStrategy -> strategy.message
            else -> ""
        }

    fun show() = onShow(this)

    /** Shows the error through [showDefault] (the screen's own way). */
    fun show(showDefault: () -> Unit) = showDefault()
}

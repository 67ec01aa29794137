/*
 * Token-flow fullscreen navigator that reports cancellation as YPayResult.Cancelled, rewrites
 * commands through handleAuthCommand, and on finish returns a result to the activity's caller,
 * then closes it.
 */
package com.yandex.pay.token.presentation.navigation

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

import com.yandex.pay.core.navigation.fullscreen.FullscreenCommand
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorImpl
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorSettings
import com.yandex.pay.token.handleAuthCommand
import com.yandex.pay.token.YPayResult

internal class TokenNavigator(
    private val settings: FullscreenNavigatorSettings
) : FullscreenNavigatorImpl(settings) {

    override val cancelResult: Parcelable = YPayResult.Cancelled

    override fun updateCommandIfNeeded(command: FullscreenCommand): FullscreenCommand {
        return command.handleAuthCommand()
    }

    override fun finish(result: Parcelable) {
        // The cast throws ClassCastException if the resolver yields something other than an
        // Activity; the result is wrapped in a new Intent under "result_key" with code 1.
        val activity = settings.activityResolver() as Activity
        activity.setResult(1, result.buildIntentWith())
        activity.finish()
    }

    private fun Parcelable.buildIntentWith() = Intent().apply { putExtra("result_key", this@buildIntentWith) }
}

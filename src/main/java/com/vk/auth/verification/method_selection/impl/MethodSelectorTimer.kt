/*
 * Counts down for `duration` seconds with one-second ticks. On each tick it lowers every positive
 * VerificationType timeout in the held list by one, then passes the new list to the callback.
 */
package com.vk.auth.verification.method_selection.impl

import android.os.CountDownTimer
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import java.util.concurrent.TimeUnit

class MethodSelectorTimer(
    duration: Int,
    loadedState: List<MethodSelectorItem>,
    onTimerTickCallback: (List<MethodSelectorItem>) -> Unit
) : CountDownTimer(TimeUnit.SECONDS.toMillis(duration.toLong()), TimeUnit.SECONDS.toMillis(1L)) {
    private var items = loadedState
    private val onTickCallback = onTimerTickCallback

    override fun onFinish() {
        // Nothing to do when the timer ends
    }

    override fun onTick(millisUntilFinished: Long) {
        // The list is replaced rather than changed in place, and items already at zero are left as
        // they are, so a timeout never drops below zero.
        items = items.map { item ->
            if (item is MethodSelectorItem.VerificationType && item.timeoutSeconds > 0) {
                return@map item.copy(
                    timeoutSeconds = item.timeoutSeconds - 1
                )
            } else {
                return@map item
            }
        }.also { onTickCallback.invoke(it) }
    }

    companion object
}

/*
 * Runs callbacks on the main thread through a lazily created main-looper Handler, either
 * immediately or by posting them.
 */
package com.vk.superapp.core.utils

import android.os.Handler
import android.os.Looper

@Suppress("unused")

object ThreadUtils {

    // Main-thread handler, created on first use
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runUiThread(
        uiHandler: Handler = mainHandler,
        runnable: () -> Unit
    ) {
        // When already on the main looper, the callback runs synchronously instead of being
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.invoke()
        } else {
            uiHandler.postDelayed({
                runnable.invoke()
            }, 0)
        }
    }

    fun runUiThreadDelayed(
        runnable: () -> Unit,
        delay: Long,
        uiHandler: Handler = mainHandler
    ) {
        // A zero or negative delay posts with no delay, so the callback still waits behind
        // messages already queued.
        if (delay > 0) {
            uiHandler.postDelayed({
                runnable.invoke()
            }, delay)
        } else {
            uiHandler.post({
                runnable.invoke()
            })
        }
    }
}

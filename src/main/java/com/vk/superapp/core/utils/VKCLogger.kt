/*
 * Sends SDK log calls to android.util.Log under one fixed tag, gated by a single global on/off
 * flag.
 */
package com.vk.superapp.core.utils

import android.util.Log

/**
 * Class for the SDK logging customization
 */
object VKCLogger {

    /**
     * Starts enabled; setVKCLogsEnabled switches it for every later call at any level.
     */
    private var logsEnabled: Boolean = true

    fun setVKCLogsEnabled(enabled: Boolean) {
        logsEnabled = enabled
    }

    /**
     * Wrapping the Log call in a lambda means nothing is written while logging is disabled.
     */
    private fun logIfEnabled(log: () -> Unit) {
        if (logsEnabled) {
            log()
        }
    }

    fun d(msg: String) = logIfEnabled { Log.d("VKCLogger", msg) }
    fun i(msg: String) = logIfEnabled { Log.i("VKCLogger", msg) }
    fun w(msg: String) = logIfEnabled { Log.w("VKCLogger", msg) }

    fun e(msg: String) = logIfEnabled { Log.e("VKCLogger", msg) }
    fun e(error: Throwable) = logIfEnabled { Log.e("VKCLogger", error.message, error) }

    fun e(msg: String, error: Throwable) = logIfEnabled { Log.e("VKCLogger", msg, error) }
}

// Stand-in for the VK SDK's logger: writes to the Android log.
package com.vk.log

import android.util.Log

/** The SDK's logger. */
object L {
    private const val TAG = "VK"

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun w(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}

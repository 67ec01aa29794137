// Stand-in for the VK super-app kit's logger: writes to the Android log.
package com.vk.superapp.core.utils

import android.util.Log

/** The kit's logger. */
object WebLogger {
    private const val TAG = "VkSuperapp"

    @JvmStatic
    fun d(message: String?) {
        Log.d(TAG, message.orEmpty())
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}

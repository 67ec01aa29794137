/*
 * Stand-in for the Bugfender remote-logging SDK (the one served version lacks enableCrashReporting):
 * it writes to the device log and sends nothing anywhere.
 */
package com.bugfender.sdk

import android.app.Application
import android.content.Context
import android.util.Log

/** Remote logging, here kept on the device log. */
object Bugfender {
    @JvmStatic
    fun init(context: Context, appKey: String, debug: Boolean) = Unit

    @JvmStatic
    fun enableCrashReporting() = Unit

    @JvmStatic
    fun enableUIEventLogging(application: Application) = Unit

    @JvmStatic
    fun forceSendOnce() = Unit

    @JvmStatic
    fun setDeviceString(key: String, value: String?) {
        Log.i("Bugfender", "$key=$value")
    }

    @JvmStatic
    fun d(tag: String?, text: String?) {
        Log.d(tag, text ?: "")
    }

    @JvmStatic
    fun i(tag: String?, text: String?) {
        Log.i(tag, text ?: "")
    }

    @JvmStatic
    fun w(tag: String?, text: String?) {
        Log.w(tag, text ?: "")
    }

    @JvmStatic
    fun e(tag: String?, text: String?) {
        Log.e(tag, text ?: "")
    }
}

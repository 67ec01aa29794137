// Stand-in for the VK API SDK's entry point (not served by any registry): keeps the application
// context and reads the host's app id from its resources.
package com.vk.api.sdk

import android.content.Context
import com.vk.superapp.R

/** Entry point of the VK API SDK: initialised once by the host, then asked for its app id. */
object VK {
    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    /** The host's VK app id, held in the integer resource `com_vk_sdk_AppId`. */
    @JvmStatic
    fun getAppId(context: Context): Int = context.resources.getInteger(R.integer.com_vk_sdk_AppId)
}

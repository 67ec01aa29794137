// Stand-in for the VK SDK's preference helper: remembers the app version it was set up with.
package com.vk.core.preference

import android.content.Context

/** Shared preference setup of the SDK. */
object Preference {
    var appVersion: Int = 0
        private set
    private var initialized = false

    fun initIfNeeded(context: Context) {
        initialized = true
    }

    fun setAppVersion(version: Int) {
        appVersion = version
    }
}

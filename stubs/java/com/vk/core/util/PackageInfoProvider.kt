// Stand-in for the VK SDK's package info helper.
package com.vk.core.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** Reads the installed app's package info. */
object PackageInfoProvider {
    fun getAppVersionCode(context: Context): Int = try {
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
    } catch (e: Exception) {
        0
    }
}

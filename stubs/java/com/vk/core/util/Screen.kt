// Stand-in for the VK SDK's screen metrics helper.
package com.vk.core.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build

/** Screen metrics and unit conversion. */
object Screen {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dp(value: Int): Int = dp(value.toFloat())

    @JvmStatic
    fun dp(value: Float): Int = Math.round(value * metrics.density)

    @JvmStatic
    fun sp(value: Int): Int = Math.round(value * metrics.scaledDensity)

    @JvmStatic
    fun pxToSp(px: Float): Float = px / metrics.scaledDensity

    @JvmStatic
    fun isOrientationHorizontal(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun hasDisplayCutout(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            (context as? Activity)?.window?.decorView?.rootWindowInsets?.displayCutout != null
}

// Stand-in for the VK SDK's theme palette helper: resolves theme colors and drawables.
package com.vk.palette

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import com.vk.core.extensions.getDrawableWithTintWithAttrRes
import com.vk.core.extensions.resolveColor
import java.util.WeakHashMap

/** Tells of theme changes. */
object VkThemeHelperBridge {
    /** Told when the theme changes. */
    fun interface OnThemeChangedObserver {
        fun onThemeChanged()
    }
}

/** Colors and drawables of the current theme. */
object VkThemeHelperBase {
    private val observers = WeakHashMap<VkThemeHelperBridge.OnThemeChangedObserver, Boolean>()

    /** The application context, for calls without one (set by SuperappKit.init). */
    @Volatile
    var appContext: Context? = null

    fun addOnThemeChangedWeakObserver(observer: VkThemeHelperBridge.OnThemeChangedObserver) {
        synchronized(observers) { observers[observer] = true }
    }

    fun removeOnThemeChangedObserver(observer: VkThemeHelperBridge.OnThemeChangedObserver) {
        synchronized(observers) { observers.remove(observer) }
    }

    fun resolveColor(context: Context, @AttrRes attr: Int): Int = context.resolveColor(attr)

    fun resolveColor(@AttrRes attr: Int): Int = appContext?.resolveColor(attr) ?: 0

    fun setDynamicTextColor(view: TextView, @AttrRes attr: Int) = view.setTextColor(view.context.resolveColor(attr))

    fun getDrawable(context: Context, @DrawableRes drawableId: Int, @AttrRes tintAttr: Int): Drawable? =
        context.getDrawableWithTintWithAttrRes(drawableId, tintAttr)

    fun setDynamicImageDrawable(view: ImageView, @DrawableRes drawableId: Int, @AttrRes tintAttr: Int) =
        view.setImageDrawable(getDrawable(view.context, drawableId, tintAttr))
}

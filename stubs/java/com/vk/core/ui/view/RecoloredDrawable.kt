// Stand-in for the VK SDK UI kit's tinted drawable.
package com.vk.core.ui.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/** [drawable] drawn in [color]. */
class RecoloredDrawable(drawable: Drawable?, color: Int) : LayerDrawable(arrayOf(drawable?.mutate())) {
    init {
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

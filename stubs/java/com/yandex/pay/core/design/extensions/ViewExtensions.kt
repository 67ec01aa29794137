// Stand-in: the pay SDK's design helpers for drawables, colours and images (no image is fetched).
package com.yandex.pay.core.design.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The drawable [res] of this context's theme. */
public fun Context.getCompatDrawable(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(this, res)

/** The drawable [res] of this view's theme. */
public fun View.getCompatDrawable(@DrawableRes res: Int): Drawable? = context.getCompatDrawable(res)

/** The colour [res] of this view's theme. */
public fun View.getColor(@ColorRes res: Int): Int = ContextCompat.getColor(context, res)

/** Shows the image at [url]; images are not fetched here, so it shows [fallbackRes]. */
public fun ImageView.loadImage(url: String?, @DrawableRes fallbackRes: Int) {
    loadImage(fallbackRes)
}

/** Shows the drawable [res]. */
public fun ImageView.loadImage(@DrawableRes res: Int) {
    setImageResource(res)
}

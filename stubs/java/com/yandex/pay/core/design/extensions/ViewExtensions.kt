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

/** Shows this view. */
public fun View.show() {
    visibility = View.VISIBLE
}

/** Hides this view, freeing its space. */
public fun View.hide() {
    visibility = View.GONE
}

/** Shows or hides this view. */
public fun View.setVisible(isVisible: Boolean) {
    if (isVisible) show() else hide()
}

/** Locks or unlocks this view and everything in it against user input. */
public fun View.setLocked(isLocked: Boolean) {
    isEnabled = !isLocked
    if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).setLocked(isLocked)
}

/** A click listener that ignores clicks coming within [awaitMillis] of the previous one. */
public fun View.setOnAwaitClickListener(awaitMillis: Long, onClick: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= awaitMillis) {
            lastClick = now
            onClick()
        }
    }
}

/** Shows [text], or hides the view when there is none. */
public fun android.widget.TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    setVisible(!text.isNullOrEmpty())
}

/** Shows [text] painted with a horizontal gradient of [colors]. */
public fun android.widget.TextView.setGradientText(text: CharSequence, colors: IntArray) {
    this.text = text
    val width = paint.measureText(text.toString())
    paint.shader = android.graphics.LinearGradient(0f, 0f, width, 0f, colors, null, android.graphics.Shader.TileMode.CLAMP)
    invalidate()
}

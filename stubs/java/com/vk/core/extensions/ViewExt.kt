// Stand-ins for the VK SDK's small Android extension helpers.
package com.vk.core.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONObject

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Runs [action] after every layout of this view. */
fun View.doOnEachLayout(action: (View) -> Unit) {
    addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> action(view) }
}

fun View.setMargins(start: Int, top: Int, end: Int, bottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginStart = start
        it.topMargin = top
        it.marginEnd = end
        it.bottomMargin = bottom
        layoutParams = it
    }
}

private inline fun View.updateMargins(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.block(); layoutParams = it }
}

var View.marginStart: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
    set(value) = updateMargins { marginStart = value }

var View.marginTop: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    set(value) = updateMargins { topMargin = value }

var View.marginEnd: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
    set(value) = updateMargins { marginEnd = value }

var View.marginBottom: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    set(value) = updateMargins { bottomMargin = value }

/** A click listener that ignores clicks for a short time after each one. */
fun View.setOnClickListenerWithLock(lockMs: Long = 400L, listener: (View) -> Unit) {
    var last = 0L
    setOnClickListener { view ->
        val now = System.currentTimeMillis()
        if (now - last >= lockMs) {
            last = now
            listener(view)
        }
    }
}

/** Shows [text], or hides the view when it is empty. */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    setVisibleOrGone(!text.isNullOrEmpty())
}

fun TextView.setTextSizePixels(size: Float) = setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

fun Disposable.addTo(disposables: CompositeDisposable): Disposable = also { disposables.add(it) }

fun <T> MutableList<T>.removeItemIf(predicate: (T) -> Boolean): Boolean = removeAll(predicate)

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/** The color a theme attribute of this context resolves to. */
fun Context.resolveColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) return 0
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

@JvmName("resolveColorOf")
fun resolveColor(context: Context, @AttrRes attr: Int): Int = context.resolveColor(attr)

fun Context.getDrawableWithTintWithAttrRes(@DrawableRes drawableId: Int, @AttrRes tintColorAttrId: Int): Drawable? =
    getDrawableCompat(drawableId)?.mutate()?.also { DrawableCompat.setTint(it, resolveColor(tintColorAttrId)) }

/** The activity this context is or wraps, if any. */
fun Context.toActivitySafe(): Activity? {
    var ctx: Context? = this
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

fun Context.castToActivity(): Activity = toActivitySafe() ?: throw IllegalStateException("Context is not an activity: $this")

fun String?.toJsonSafe(): JSONObject = try {
    JSONObject(this ?: "")
} catch (e: Exception) {
    JSONObject()
}

fun String.toUri(): Uri = Uri.parse(this)

// Stand-in: the pay views' helpers for snackbars, intents, sizes and small animations.
package com.yandex.pay.base.presentation.views.extentions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.yandex.pay.base.presentation.views.bottomsheet.webview.BottomSheetWebView
import com.yandex.pay.core.design.R

/** A snackbar with [message] and the icon [icon] on the error background. */
internal fun Activity.createErrorSnackbar(anchor: View, message: String, duration: Int, @DrawableRes icon: Int): Snackbar =
    Snackbar.make(anchor, message, duration).apply {
        view.setBackgroundResource(R.drawable.ypay_bg_error_snackbar)
        view.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

/** Shows an error snackbar with [message] and [icon] over [anchor]. */
internal fun Fragment.showErrorSnackbar(anchor: View, message: String, duration: Int, @DrawableRes icon: Int) {
    requireActivity().createErrorSnackbar(anchor, message, duration, icon).show()
}

/** Shows an error snackbar with [message] and [errorColor]'s icon over [anchor] for [context]. */
@JvmName("showErrorSnackbarFor")
internal fun showErrorSnackbar(context: Fragment, anchor: View, message: String, @DrawableRes errorColor: Int, duration: Int) {
    context.showErrorSnackbar(anchor, message, duration, errorColor)
}

/** Shows a plain snackbar with [message] over [anchor]. */
internal fun Fragment.showSnackBar(anchor: View, message: String, duration: Int) {
    Snackbar.make(anchor, message, duration).show()
}

/** An intent for the activity [activityClass] of this app. */
internal fun Context.createIntent(activityClass: Class<*>): Intent = Intent(this, activityClass)

/** These density-independent pixels in pixels. */
internal fun Int.dpF(): Float = this * Resources.getSystem().displayMetrics.density

/** Fades this view in. */
internal fun View.showAnimated() {
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(200).start()
}

/** The behaviour of the bottom sheet this web view sits in, if any. */
internal fun BottomSheetWebView.findWebViewBottomSheetBehavior(): BottomSheetBehavior<*>? {
    var view = parent as? View
    while (view != null) {
        val params = view.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
        (params?.behavior as? BottomSheetBehavior<*>)?.let { return it }
        view = view.parent as? View
    }
    return null
}

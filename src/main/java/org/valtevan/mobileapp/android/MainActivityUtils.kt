/*
 * Two UI helpers: one hides the soft keyboard for a fragment's host activity, the other shows an
 * error snackbar anchored to the main speed-dial button.
 */
package org.valtevan.mobileapp.android

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.leinardi.android.speeddial.SpeedDialView

fun Fragment.hideKeyboard(): Any? {
    // Returns null when the fragment has no activity; when no view has focus, the cast to View
    // throws and the catch swallows it, leaving the keyboard as is.
    return activity?.let { activity ->
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        try {
            //Find the currently focused view, so we can grab the correct window token from it.
            (activity.currentFocus as View).windowToken?.let { windowToken ->
                imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (_: Exception) {
            Unit
        }
    }
}

fun MainActivity.showAlert(msg: String?, duration: Int = Snackbar.LENGTH_SHORT) {
    val mainView = findViewById<SpeedDialView>(R.id.main_fab)
    // Nothing is shown if main_fab is not found; otherwise the message gets a fixed Russian error
    // prefix.
    mainView?.also {
        val snack = Snackbar.make(it, "Ошибка: $msg", duration)
        snack.anchorView = mainView
        snack.show()
    }

}

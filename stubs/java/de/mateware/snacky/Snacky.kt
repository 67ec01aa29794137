/*
 * Stand-in for the Snacky library (served by no registry): a small working replacement that builds
 * a material Snackbar on the activity's content view.
 */
package de.mateware.snacky

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Builds styled snackbars. */
object Snacky {
    @JvmStatic
    fun builder(): Builder = Builder()

    /** What the snackbar says, its action and how long it stays. */
    class Builder internal constructor() {
        private var activity: Activity? = null
        private var text: Int = 0
        private var actionText: Int = 0
        private var action: View.OnClickListener? = null
        private var duration: Int = Snackbar.LENGTH_SHORT

        fun setActivity(activity: Activity): Builder = apply { this.activity = activity }

        fun setText(text: Int): Builder = apply { this.text = text }

        fun setActionText(actionText: Int): Builder = apply { this.actionText = actionText }

        fun setActionClickListener(action: View.OnClickListener): Builder = apply { this.action = action }

        fun setDuration(duration: Int): Builder = apply { this.duration = duration }

        fun build(): Snackbar {
            val host = checkNotNull(activity) { "Snacky needs an activity" }.findViewById<View>(android.R.id.content)
            return Snackbar.make(host, text, duration).apply {
                if (actionText != 0) setAction(actionText, action)
            }
        }
    }
}

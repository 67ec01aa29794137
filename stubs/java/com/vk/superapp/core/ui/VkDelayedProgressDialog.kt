// Stand-in for the VK SDK's progress dialog that shows only when the work takes longer than a delay.
package com.vk.superapp.core.ui

import android.app.Dialog
import android.os.Handler
import android.os.Looper

/** Shows [target] [delay] ms after [show], unless [dismiss] came first. */
class VkDelayedProgressDialog(private val target: Dialog?, private val delay: Long = 150L) {
    private val handler = Handler(Looper.getMainLooper())
    private val showTarget = Runnable { target?.show() }

    fun show() {
        handler.removeCallbacks(showTarget)
        handler.postDelayed(showTarget, delay)
    }

    fun dismiss() {
        handler.removeCallbacks(showTarget)
        if (target?.isShowing == true) target.dismiss()
    }

    /** Runs [listener] when the user cancels the dialog. */
    fun setOnCancelListener(listener: () -> Unit) = target?.setOnCancelListener { listener() }

    /** The same as [dismiss], at once. */
    fun dismissNow() = dismiss()
}

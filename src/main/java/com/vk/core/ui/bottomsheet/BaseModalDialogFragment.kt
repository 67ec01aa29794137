/*
 * Makes an optional tracker hear one open event when the dialog is shown and at most one close
 * event per showing, and keeps a theme-change observer registered while the dialog is shown.
 * Either manager-based show overload runs only when the manager has not saved its state; it then
 * clears the dismissed flag, reports open and adds the observer. Any of the three dismissal paths
 * sets the flag, reports close and removes the observer. A later path in the same showing, such as
 * the onDismiss callback after dismiss, then does nothing.
 */
package com.vk.core.ui.bottomsheet

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.vk.palette.VkThemeHelperBase
import com.vk.palette.VkThemeHelperBridge

/**
 * Base DialogFragment class, that has [dismiss] listener added
 *
 */
abstract class BaseModalDialogFragment : AppCompatDialogFragment() {

    /**
     * Set by subclasses; while null, no open or close events are reported.
     */
    protected var tracker: TrackingEventDelegate? = null
    /**
     * Guards the close work so it runs at most once per showing.
     */
    private var dismissed = false

    /**
     * Does nothing on a theme change; it is kept in a field so the same instance is both added and
     * removed.
     */
    private val themeChangedObserver = VkThemeHelperBridge.OnThemeChangedObserver { /** Noop **/ }

    override fun dismiss() {
        super.dismiss()
        if (!dismissed) {
            dismissed = true
            tracker?.onDialogFragmentClose()
            VkThemeHelperBase.removeOnThemeChangedObserver(themeChangedObserver)
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        if (!dismissed) {
            dismissed = true
            tracker?.onDialogFragmentClose()
            VkThemeHelperBase.removeOnThemeChangedObserver(themeChangedObserver)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!dismissed) {
            dismissed = true
            tracker?.onDialogFragmentClose()
            VkThemeHelperBase.removeOnThemeChangedObserver(themeChangedObserver)
        }
    }

    /**
     * The transaction-based overload always throws, so callers must use an overload that takes a
     * FragmentManager.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int = throw NotImplementedError()

    override fun showNow(manager: FragmentManager, tag: String?) {
        // After state is saved, the call is skipped entirely: no dialog appears, no open event is
        // reported and no observer is added.
        if (!manager.isStateSaved) {
            super.showNow(manager, tag)
            // Reset so that an instance shown again reports close again.
            dismissed = false
            tracker?.onDialogFragmentOpen()
            VkThemeHelperBase.addOnThemeChangedWeakObserver(themeChangedObserver)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isStateSaved) {
            super.show(manager, tag)
            dismissed = false
            tracker?.onDialogFragmentOpen()
            VkThemeHelperBase.addOnThemeChangedWeakObserver(themeChangedObserver)
        }
    }

    /**
     * In order to track when the [DialogFragment] is opened, closed, dismissed.
     */
    interface TrackingEventDelegate {
        /**
         * Invoked when the [DialogFragment] is closed.
         */
        fun onDialogFragmentClose()

        /**
         * Invoked when the [DialogFragment] is opened.
         */
        fun onDialogFragmentOpen()
    }
}

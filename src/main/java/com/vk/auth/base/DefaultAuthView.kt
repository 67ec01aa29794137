/*
 * Implements the AuthView callbacks for one Activity. Errors appear either as an alert built
 * through showDialog or as a long toast. Progress goes through one delayed dialog that is created
 * lazily and reused on later calls. Locking the UI does nothing, and API error display is handed
 * to a default delegate bound to the same activity.
 */
package com.vk.auth.base

import android.app.Activity
import android.widget.Toast
import com.vk.auth.common.R
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog

open class DefaultAuthView(
    private val activity: Activity
) : AuthView {

    private var progressDialog: VkDelayedProgressDialog? = null

    override fun showErrorMessage(message: String) {
        // Shows an OK-only alert that can be cancelled; negativeText is null, so showDialog adds
        // no second button.
        showDialog(
            title = activity.getString(R.string.vk_auth_error),
            message = message,
            positiveText = activity.getString(R.string.vk_ok),
            positiveClickListener = null,
            negativeText = null,
            negativeClickListener = null,
            cancelable = true,
            cancelListener = null
        )
    }

    override fun showErrorToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun showDialog(
        title: String,
        message: String,
        positiveText: String,
        positiveClickListener: (() -> Unit)?,
        negativeText: String?,
        negativeClickListener: (() -> Unit)?,
        cancelable: Boolean,
        cancelListener: (() -> Unit)?,
        dismissListener: (() -> Unit)?
    ) {
        // Each call builds and shows a new dialog; cancelListener and dismissListener are separate
        // hooks, and any null listener is skipped when its event fires.
        VkBaseAlertDialog.Builder(activity)
            .setCancelable(cancelable)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { dialog, which ->
                positiveClickListener?.invoke()
            }
            .setOnCancelListener {
                cancelListener?.invoke()
            }
            .setOnDismissListener {
                dismissListener?.invoke()
            }
            .apply {
                // The negative button is added only when its text is given, so a
                // negativeClickListener passed without text is never attached.
                if (negativeText != null) {
                    setNegativeButton(negativeText) { dialog, which ->
                        negativeClickListener?.invoke()
                    }
                }
            }
            .show()
    }

    override fun showProgress(active: Boolean) {
        // Created on the first call even when active is false, then kept in the field so every
        // later show and dismiss acts on the same instance.
        if (progressDialog == null) {
            progressDialog = VkDelayedProgressDialog(
                target = superappUiRouter.createLoadingDialog(activity, true),
                delay = 150L
            )
        }

        // Showing or dismissing goes through the delayed wrapper built with a 150 delay, not
        // through the loading dialog directly.
        if (active) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun setUiLocked(lock: Boolean) {
        // Do nothing by default
    }

    override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate {
        return DefaultCommonApiErrorViewDelegate(activity)
    }

    companion object
}

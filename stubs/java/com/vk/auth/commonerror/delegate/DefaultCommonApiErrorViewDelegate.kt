// Stand-in for the VK SDK's default API error display: alerts as dialogs, full-screen errors over the screen.
package com.vk.auth.commonerror.delegate

import android.app.Dialog
import android.content.Context
import com.vk.auth.commonerror.fullscreen.FullscreenErrorView
import com.vk.auth.commonerror.strategy.AlertApiErrorStrategy
import com.vk.auth.commonerror.strategy.FullscreenApiErrorStrategy
import com.vk.auth.commonerror.strategy.InputApiErrorStrategy
import com.vk.auth.commonerror.strategy.SkipApiErrorStrategy
import com.vk.auth.commonerror.uierrors.UiErrorData
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.superapp.core.errors.CommonApiError

/** Shows errors on [context]: an alert (also for an input error, with no field here), a full-screen error, or nothing to skip. */
class DefaultCommonApiErrorViewDelegate(private val context: Context) : CommonApiErrorViewDelegate {
    override fun showError(error: CommonApiError) {
        when (val strategy = error.strategy) {
            is AlertApiErrorStrategy -> showAlert(strategy.title, strategy.message)
            is InputApiErrorStrategy -> showAlert(strategy.fallback.title, strategy.fallback.message)
            is FullscreenApiErrorStrategy -> showFullscreen(strategy)
            is SkipApiErrorStrategy -> Unit
        }
    }

    private fun showAlert(title: String, message: String) {
        VkBaseAlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    private fun showFullscreen(strategy: FullscreenApiErrorStrategy) {
        val dialog = Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
        dialog.setContentView(FullscreenErrorView(context, UiErrorData.Fullscreen(strategy.title, strategy.message)) { dialog.dismiss() })
        dialog.show()
    }
}

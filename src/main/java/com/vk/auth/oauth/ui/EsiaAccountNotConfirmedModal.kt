/*
 * Shows a bottom sheet saying the ESIA account is not confirmed, with an action button and a
 * positive button. Cancelling the sheet or pressing the action button finishes the activity only
 * when finishActivityOnDismiss is true. The positive button instead routes to phone entry.
 * CancelAction and ActionButtonAction are function objects that carry the activity and the flag
 * into the builder's callbacks.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.common.R
import com.vk.auth.main.SignUpRouter
import com.vk.core.extensions.getDrawableWithTintWithAttrRes
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.superapp.ext.styledSak

class EsiaAccountNotConfirmedModal(private val router: SignUpRouter) {

    fun open(activity: Activity, finishActivityOnDismiss: Boolean) {
        val errorIcon = activity.getDrawableWithTintWithAttrRes(R.drawable.vk_icon_cancel_circle_outline_56, R.attr.vk_dynamic_red)
        val cancelIcon = activity.getDrawableWithTintWithAttrRes(R.drawable.vk_icon_cancel_20, R.attr.vk_content_placeholder_icon)
        val delegate = VkAuthModalDialogDelegate(EventScreen.EXTERNAL_INVALID_PROFILE, false)
        // The sheet is captured by the close-icon listener and is null until show returns.
        var sheet: ModalBottomSheet? = null
        sheet = ModalBottomSheet.Builder(activity, delegate).styledSak()
            .setIcon(errorIcon)
            .setEndDrawable(cancelIcon)
            .setOnEndClickListener {
                sheet?.dismiss()
            }
            .setTitle(R.string.vk_auth_esia_account_not_confirmed_modal_title)
            .verticalButtons()
            .setOnCancelListener(CancelAction(activity, finishActivityOnDismiss))
            .setMessage(activity.getString(R.string.vk_auth_esia_account_not_confirmed_modal_subtitle))
            .setActionButton(R.string.vk_auth_esia_account_not_confirmed_modal_positive_button_text, { _ -> ActionButtonAction(activity, finishActivityOnDismiss)() })
            .setPositiveButton(R.string.vk_auth_esia_account_not_confirmed_modal_negative_button_text) {
                router.openEnterPhone()
            }
            .show("EsiaAccountNotConfirmed")
    }

    /**
     * When the flag is false, cancelling only closes the sheet.
     */
    private class CancelAction(private val activity: Activity, private val finishActivityOnDismiss: Boolean) : () -> Unit {
        override fun invoke() {
            if (finishActivityOnDismiss) {
                activity.finish()
            }
        }
    }

    /**
     * Its body is the same as CancelAction's: it finishes the activity only when the flag is set.
     */
    private class ActionButtonAction(private val activity: Activity, private val finishActivityOnDismiss: Boolean) : () -> Unit {
        override fun invoke() {
            if (finishActivityOnDismiss) {
                activity.finish()
            }
        }
    }

    companion object
}

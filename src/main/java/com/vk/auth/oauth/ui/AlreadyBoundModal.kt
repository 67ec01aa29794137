/*
 * Builds and shows a bottom sheet saying an ID is already bound elsewhere, and offers two ways
 * out: entering another phone or contacting support. The caller supplies the router used for both
 * buttons, a tag for showing the sheet, a title and an optional message. Its StatEvents hook fires
 * only on the positive button.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import androidx.annotation.StringRes
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.common.R
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SupportReason
import com.vk.core.extensions.getDrawableWithTintWithAttrRes
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.superapp.ext.styledSak

/**
 * The message falls back to a shared subtitle, so a caller usually sets only the tag, title and
 * stats hook.
 */
class AlreadyBoundModal(
    private val router: SignUpRouter,
    private val tag: String,
    @StringRes private val titleId: Int,
    @StringRes private val messageId: Int = R.string.vk_auth_id_already_bound_to_another_base_modal_subtitle,
    private val statEvents: StatEvents
) {

    fun open(activity: Activity) {
        val errorIcon = activity.getDrawableWithTintWithAttrRes(R.drawable.vk_icon_error_outline_56, R.attr.vk_dynamic_red)
        val cancelIcon = activity.getDrawableWithTintWithAttrRes(R.drawable.vk_icon_cancel_20, R.attr.vk_content_placeholder_icon)
        val delegate = VkAuthModalDialogDelegate(EventScreen.ALERT_AUTH_PHONE, false)
        // The sheet is declared before the builder so the close-icon listener can capture it. It
        // stays null until show returns, so a tap before then does nothing.
        var sheet: ModalBottomSheet? = null
        sheet = ModalBottomSheet.Builder(activity, delegate).styledSak()
            .setIcon(errorIcon)
            .setEndDrawable(cancelIcon)
            .setOnEndClickListener {
                sheet?.dismiss()
            }
            .setTitle(titleId)
            .verticalButtons()
            .setMessage(messageId)
            .setPositiveButton(R.string.vk_auth_sign_up_account_unavailable_try_another_phone) {
                // The stats event is recorded before navigating, and the negative button records
                // none.
                statEvents.onPositiveButtonClick()
                router.openEnterPhone()
            }
            .setNegativeButton(R.string.vk_auth_sign_up_account_unavailable_go_to_support) {
                // Support opens with the already-used-phone reason, built from the literal
                // arguments shown.
                router.openSupport(SupportReason.AlreadyUsedPhone(true, ""))
            }
            .show(tag)
    }

    /**
     * Each caller reports its own analytics event for the positive button through this.
     */
    interface StatEvents {
        fun onPositiveButtonClick()
    }
}

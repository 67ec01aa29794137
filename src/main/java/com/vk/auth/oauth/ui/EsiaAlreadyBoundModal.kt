/*
 * Shows a bottom sheet warning that the ID is bound to another account and lets the user choose
 * whether to rebind. The class acts as the view for its own EsiaAlreadyBoundPresenter, which it
 * attaches just before building the sheet. Both buttons pass the stored auth state to
 * authWithRebound: the positive button passes true and the negative button passes false.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import com.vk.auth.base.DefaultAuthView
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.common.R
import com.vk.core.extensions.getDrawableWithTintWithAttrRes
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.ext.styledSak

class EsiaAlreadyBoundModal(private val authState: VkAuthState, private val activity: Activity) : DefaultAuthView(activity) {

    /**
     * There is one presenter per modal instance, and each call to open attaches this view to it
     * again.
     */
    private val presenter = EsiaAlreadyBoundPresenter()

    fun open() {
        val errorIcon = activity.getDrawableWithTintWithAttrRes(R.drawable.vk_icon_error_outline_56, R.attr.vk_dynamic_red)
        val cancelIcon = activity.getDrawableWithTintWithAttrRes(R.drawable.vk_icon_cancel_20, R.attr.vk_content_placeholder_icon)
        val delegate = VkAuthModalDialogDelegate(EventScreen.ALERT_AUTH_PHONE, false)
        // The view is attached before the sheet appears, so whatever a button click triggers in
        // the presenter can reach this view.
        presenter.attachView(this)
        var sheet: ModalBottomSheet? = null
        sheet = ModalBottomSheet.Builder(activity, delegate).styledSak()
            .setIcon(errorIcon)
            .setEndDrawable(cancelIcon)
            .setOnEndClickListener {
                // The sheet stays null until show returns, so an earlier tap on the close icon is
                // ignored.
                sheet?.dismiss()
            }
            .setTitle(R.string.vk_auth_id_already_bound_to_another_account_modal_title)
            .verticalButtons()
            .setMessage(activity.getString(R.string.vk_auth_id_already_bound_to_another_account_modal_subtitle))
            .setPositiveButton(R.string.vk_auth_id_already_bound_to_another_account_positive_button_text) {
                presenter.authWithRebound(authState, true)
            }
            .setNegativeButton(R.string.vk_auth_id_already_bound_to_another_account_negative_button_text) {
                presenter.authWithRebound(authState, false)
            }
            .show("EsiaAlreadyBoundModal")
    }

    companion object
}

/*
 * Shows a bottom sheet that asks the user to confirm the phone number tied to a session. One
 * button validates that number and the other lets the user enter a different one. The sheet
 * creates a PhoneConfirmationPresenter for the given sid and phone, passes its tracker to the
 * builder, and binds both buttons to presenter methods. Cancelling the sheet and tapping the end
 * icon both run one shared close action.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import com.vk.auth.common.R
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.getDrawableWithTintWithAttrRes
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.ext.styledSak

/**
 * Модальное окно подтверждения номера телефона, действия которого обрабатывает [PhoneConfirmationPresenter].
 */
internal class PhoneConfirmationModal(
    private val phone: String,
    private val sid: String
) {
    /**
     * Если [finishActivityOnDismiss], при закрытии окна вызывает [Activity.finish] вместо [ModalBottomSheet.dismiss].
     */
    fun open(activity: Activity, finishActivityOnDismiss: Boolean) {
        // A new presenter is created on each call to open, so every sheet shown has its own
        // presenter.
        val presenter = PhoneConfirmationPresenter(sid, phone, activity)
        val drawable = activity.getDrawableWithTintWithAttrRes(
            drawableId = R.drawable.vk_icon_phone_outline_56,
            tintColorAttrId = R.attr.vk_landing_primary_button_background
        )
        val closeDrawable = activity.getDrawableWithTintWithAttrRes(
            drawableId = R.drawable.vk_icon_cancel_20,
            tintColorAttrId = R.attr.vk_content_placeholder_icon
        )
        // Окно ещё не создано, пока строится цепочка билдера
        var modal: ModalBottomSheet? = null
        // The lambda reads modal when it runs, not when it is created, so it sees the sheet
        // assigned below. If it ran before show returned, modal would still be null and nothing
        // would be dismissed.
        val dismissModalAction = {
            if (finishActivityOnDismiss) {
                activity.finish()
            } else {
                modal?.dismiss()
            }
        }
        // The title shows the phone after replacePhoneAsterisks. "PhoneConfirmation" is the tag
        // passed to show.
        modal = ModalBottomSheet.Builder(activity, tracker = presenter.provideTracker())
            .styledSak()
            .setIcon(drawable)
            .setEndDrawable(closeDrawable)
            .setOnCancelListener { dismissModalAction() }
            .setOnEndClickListener { dismissModalAction() }
            .setTitle(
                activity.getString(
                    R.string.vk_service_phone_confirmation_title,
                    VkPhoneFormatUtils.replacePhoneAsterisks(phone)
                )
            )
            .verticalButtons()
            .setMessage(activity.getString(R.string.vk_service_phone_confirmation_message))
            .setPositiveButton(
                R.string.vk_service_validation_confirmation_confirm,
                presenter::openPhoneValidationScreen
            )
            .setNegativeButton(
                R.string.vk_auth_sign_up_account_unavailable_try_another_phone,
                presenter::openEnterPhoneScreen
            )
            .show("PhoneConfirmation")
    }
}

/*
 * Presenter for the result screen. It tracks which outcome was opened and reports the matching
 * auth stats screen. On the button action it tracks the return and resolves the pending event.
 */
package com.vk.auth.validation.fullscreen.success

import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.main.AuthStatSender
import com.vk.auth.validation.fullscreen.helper.PhoneValidationPendingEvent
import com.vk.auth.validation.internal.PhoneValidationTracker

internal class PhoneValidationSuccessPresenter(
    private val event: PhoneValidationPendingEvent,
) : BaseAuthPresenter<Any>() {

    /**
     * Tracking runs in the constructor, so each new presenter instance logs one open.
     */
    init {
        when (event) {
            is PhoneValidationPendingEvent.Success -> PhoneValidationTracker.onOpenSuccessPhoneConfirm()
            else -> PhoneValidationTracker.onOpenSuccessPhoneUnlink()
        }
    }

    override val authScreen: AuthStatSender.Screen get() = when (event) {
        is PhoneValidationPendingEvent.Success -> AuthStatSender.Screen.SUCCESS_VALIDATE_PHONE
        else -> AuthStatSender.Screen.SUCCESS_UNLINK_PHONE
    }

    fun onAction() {
        // The return is tracked before resolve, so the log comes before whatever resolving the
        // event triggers.
        PhoneValidationTracker.onScreenReturn()
        event.resolve()
    }
}

/*
 * Reports phone-validation screen events to the registration funnel analytics. Each instance
 * method routes through trackScreen, which tags the verification-ask-number screen with a can-skip
 * field and then fires one funnel event. The flag comes from init, so init should run before those
 * methods or the field reports false. Companion functions fire their events with no instance state
 * and so add no such field.
 */
package com.vk.auth.validation.internal

import com.vk.auth.verification.base.stats.StatRegistrationField
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.registration.funnels.toAnalyticsBoolean
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem

internal class PhoneValidationTracker {

    /**
     * Stays false until init is called and is read again on every trackScreen call.
     */
    private var canSkip = false

    fun init(canSkip: Boolean) {
        this.canSkip = canSkip
    }

    fun onSkipValidation() {
        trackScreen(RegistrationFunnel::onPhoneRevalidationClosed)
    }

    fun onCloseUnlinkAlert() {
        trackScreen(RegistrationFunnel::onProceedToAlertUnlinkPhoneClosed)
    }

    fun onOpenError() {
        trackScreen(RegistrationFunnel::onPhoneValidationErrorOpened)
    }

    fun onOpenUnlinkAlert() {
        trackScreen(RegistrationFunnel::onProceedToAlertUnlinkPhoneOpened)
    }

    fun onOpenValidationDialog() {
        trackScreen(RegistrationFunnel::onProceedToPhoneRevalidationOpened)
    }

    fun onServiceLogout() {
        trackScreen(RegistrationFunnel::onValidationServiceLogout)
    }

    fun onSuccessValidation(isAuth: Boolean) {
        trackScreen(RegistrationFunnel::onVerificationSuccess)
    }

    /**
     * Attaches the "can skip" field to the phone verification screen before reporting the event.
     */
    private fun trackScreen(block: () -> Unit, newScreen: EventScreen? = null) {
        // When a screen is given, it becomes the current funnel screen before the fields are
        // attached.
        newScreen?.let { RegistrationFunnelsTracker.updateCurrent(it) }
        // Runs before block, so the field is already set when the event is reported.
        RegistrationFunnelsTracker.setScreenFields(
            screen = EventScreen.VERIFICATION_ASK_NUMBER,
            arrayListOf(CanSkip(canSkip).toRegistrationField())
        )
        block()
    }

    /**
     * Wraps the skip flag as a registration field whose value is converted by toAnalyticsBoolean,
     * with type and hash left empty.
     */
    class CanSkip(private val canSkip: Boolean) : StatRegistrationField {

        override fun toRegistrationField() = RegistrationFieldItem(
            name = RegistrationFieldItem.Name.CAN_SKIP,
            type = "",
            hash = "",
            value = canSkip.toAnalyticsBoolean()
        )
    }

    companion object {

        fun onScreenReturn() {
            // Reports a screen return without naming either the previous or the current screen.
            RegistrationFunnelsTracker.onScreenReturn(null, null)
        }

        fun onClosePhoneChange() {
            // Marks leaving the phone-change screen and landing back on verification-ask-number.
            RegistrationFunnelsTracker.onScreenReturn(
                prevScreen = EventScreen.PHONE_CHANGE_ACCOUNT,
                currScreen = EventScreen.VERIFICATION_ASK_NUMBER
            )
        }

        fun onOpenSuccessPhoneConfirm() {
            RegistrationFunnel.onProceedToSuccessConfirmPhoneOpened()
        }

        fun onOpenSuccessPhoneUnlink() {
            RegistrationFunnel.onProceedToSuccessUnlinkPhoneOpened()
        }

        fun onOpenPhoneChange() {
            RegistrationFunnel.onProceedToPhoneChangeOpened()
        }
    }
}

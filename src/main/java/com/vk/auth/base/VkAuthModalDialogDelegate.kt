/*
 * Reports a modal dialog's opening and closing to the registration funnel tracker. Opening records
 * a move to the dialog's screen and stores the screen the tracker returns. Closing records a
 * return at most once. When button clicks can close the dialog, an action click is reported as a
 * return with action and suppresses the later close report.
 */
package com.vk.auth.base

import com.vk.core.ui.bottomsheet.BaseModalDialogFragment
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak

class VkAuthModalDialogDelegate(
    private val screen: SchemeStatSak.EventScreen,
    private val cancellableByButtonsClick: Boolean
) : BaseModalDialogFragment.TrackingEventDelegate {

    private var currentScreen: SchemeStatSak.EventScreen? = null
    /**
     * Set false after the first close or action report and never reset, so this instance reports
     * no later close, even after reopening.
     */
    private var shouldTrackClose = true

    fun onActionClick() {
        if (cancellableByButtonsClick) {
            RegistrationFunnelsTracker.onReturnFromDialogWithAction(
                prevScreen = screen,
                currScreen = currentScreen
            )
            shouldTrackClose = false
        }
    }

    override fun onDialogFragmentOpen() {
        currentScreen = RegistrationFunnelsTracker.onScreenProceed(
            prevScreen = currentScreen,
            currScreen = screen,
            source = null
        )
    }

    override fun onDialogFragmentClose() {
        if (shouldTrackClose) {
            RegistrationFunnelsTracker.onScreenReturn(
                prevScreen = screen,
                currScreen = currentScreen
            )
            shouldTrackClose = false
        }
    }
}

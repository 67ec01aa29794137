// Stand-in for the VK SDK's funnel tracker of the password check-access screen.
package com.vk.auth.ui.checkaccess

import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.superapp.api.dto.auth.InitPasswordCheckResponse

/** Reports which check the server asked for as the funnel's screen. */
class CheckUserAccessTracker {
    fun trackAccessScreen(factor: InitPasswordCheckResponse.AccessFactor?) {
        val screen = if (factor == InitPasswordCheckResponse.AccessFactor.PASSWORD) EventScreen.LK_PASSWORD else EventScreen.VERIFICATION_PHONE_VERIFY
        RegistrationFunnelsTracker.onScreenProceed(null, screen)
    }
}

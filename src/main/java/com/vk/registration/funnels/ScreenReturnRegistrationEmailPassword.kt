/*
 * Reports a return to REGISTRATION_EMAIL_PASSWORD through
 * RegistrationFunnelsTracker.onScreenReturn when invoked as a no-argument callback.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen

internal object ScreenReturnRegistrationEmailPassword : Function0<Unit> {
    operator override fun invoke() {
        RegistrationFunnelsTracker.onScreenReturn(EventScreen.REGISTRATION_EMAIL_PASSWORD, null)
    }
}

/*
 * Reports a dialog return on REGISTRATION_EMAIL_PASSWORD to RegistrationFunnelsTracker when
 * invoked as a no-argument callback.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen

internal object DialogReturnRegistrationEmailPassword : Function0<Unit> {
    operator override fun invoke() {
        RegistrationFunnelsTracker.onReturnFromDialogWithAction(EventScreen.REGISTRATION_EMAIL_PASSWORD, null)
    }
}

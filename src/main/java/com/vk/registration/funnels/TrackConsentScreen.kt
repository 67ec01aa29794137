/*
 * Moves RegistrationFunnel to CONSENT_SCREEN when invoked, passing null as the field list.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen

internal object TrackConsentScreen : Function0<Unit> {
    operator override fun invoke() {
        RegistrationFunnel.proceedToScreen(EventScreen.CONSENT_SCREEN, null)
    }
}

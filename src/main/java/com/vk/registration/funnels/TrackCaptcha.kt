/*
 * Moves RegistrationFunnel to the CAPTCHA screen, calling proceedToScreen with the screen alone.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen

internal object TrackCaptcha : Function0<Unit> {
    operator override fun invoke() {
        RegistrationFunnel.proceedToScreen(EventScreen.CAPTCHA)
    }
}

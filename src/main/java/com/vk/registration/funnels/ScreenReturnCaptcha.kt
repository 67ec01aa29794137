/*
 * Reports a return to the CAPTCHA screen, adding info that collectInfo builds from one CAPTCHA
 * element paired with SingleErrorLogger(value).
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen

internal class ScreenReturnCaptcha(private val value: Boolean) : Function0<Unit> {
    operator override fun invoke() {
        RegistrationFunnelsTracker.onScreenReturn(EventScreen.CAPTCHA, null,
                listOf(TrackingElement.Registration.CAPTCHA to SingleErrorLogger(value)).collectInfo())
    }
}

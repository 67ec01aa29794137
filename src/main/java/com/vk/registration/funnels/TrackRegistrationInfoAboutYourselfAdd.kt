/*
 * Moves RegistrationFunnel to REGISTRATION_INFO_ABOUT_YOURSELF_ADD when invoked as a callback,
 * passing the field list held since construction on to proceedToScreen.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem

internal class TrackRegistrationInfoAboutYourselfAdd(private val fields: ArrayList<RegistrationFieldItem>) : Function0<Unit> {
    operator override fun invoke() {
        RegistrationFunnel.proceedToScreen(EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF_ADD, fields)
    }
}

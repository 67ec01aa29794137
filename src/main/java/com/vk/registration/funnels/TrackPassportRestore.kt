/*
 * Moves RegistrationFunnel to PASSPORT_RESTORE when invoked, passing the field list given at
 * construction on to proceedToScreen.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem

internal class TrackPassportRestore(private val fields: ArrayList<RegistrationFieldItem>) : Function0<Unit> {
    operator override fun invoke() {
        RegistrationFunnel.proceedToScreen(EventScreen.PASSPORT_RESTORE, fields)
    }
}

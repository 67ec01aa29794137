/*
 * Checks the funnel screens that `PhoneValidationTracker` reports to the static
 * `RegistrationFunnelsTracker` when the validation offer opens and when the phone change closes.
 */
package com.vk.auth

import com.vk.auth.validation.internal.PhoneValidationTracker
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** V9 phone validation: the funnel steps of the validation offer and the phone change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V9_PhoneValidationTrackerTest {

    @Test
    fun v9_offerOpensTheAskNumberScreenWithItsCanSkipFieldAndPhoneChangeReturnsToIt() {
        // The tracker is static, so it is reset and set to `NOWHERE` to leave only this test's
        // steps in the current and previous screens.
        RegistrationFunnelsTracker.reset()
        RegistrationFunnelsTracker.updateCurrent(EventScreen.NOWHERE)
        val tracker = PhoneValidationTracker()
        // `canSkip = true` must show up as the `CAN_SKIP` field with the value "1" on the
        // ask-number screen.
        tracker.init(canSkip = true)
        tracker.onOpenValidationDialog()
        // Runs queued main-looper work before the current screen is read.
        idle()
        assertEquals(EventScreen.VERIFICATION_ASK_NUMBER, RegistrationFunnelsTracker.currentScreen)
        // `single` fails the test unless exactly one `CAN_SKIP` field is present.
        val canSkip = RegistrationFunnelsTracker.currentScreenFields.single { it.name == RegistrationFieldItem.Name.CAN_SKIP }
        assertEquals("1", canSkip.value)

        // After the phone change closes, the ask-number screen is current again and the phone
        // change screen becomes the previous one.
        PhoneValidationTracker.onClosePhoneChange()
        assertEquals(EventScreen.VERIFICATION_ASK_NUMBER, RegistrationFunnelsTracker.currentScreen)
        assertEquals(EventScreen.PHONE_CHANGE_ACCOUNT, RegistrationFunnelsTracker.previousScreen)
    }
}

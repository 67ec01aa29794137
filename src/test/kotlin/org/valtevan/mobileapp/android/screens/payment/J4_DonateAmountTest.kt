/*
 * Walks the amount screen opened from the speed dial's main button. The test checks that the
 * recipients spinner and the linked cards load, that a preset fills the amount field, and that the
 * monthly switch carries into the quasavia page along with the amount. It then checks that an
 * amount under the minimum starts nothing. A round trip to the other payment methods must leave
 * the recipient list unchanged, with no entries doubled.
 */
package org.valtevan.mobileapp.android.screens.payment

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.screens.payment.DonationSteps.choose
import org.valtevan.mobileapp.android.screens.payment.DonationSteps.shown
import org.valtevan.mobileapp.android.screens.payment.DonationSteps.view

/** J4: the amount screen from the speed dial: recipients, presets, minimum, monthly switch, linked cards. */
@RunWith(RobolectricTestRunner::class)
class J4_DonateAmountTest {
    @After
    fun tearDown() = DonationSteps.finish()

    @Test
    fun j4_amountScreenFillsAmountRefusesTooLittleKeepsMonthlyAndShowsLinkedCards() {
        val activity = DonationSteps.start()
        DonationSteps.tapFab()
        DonationSteps.waitFor(R.id.donation_abstract)

        // Choosing waits for the spinner to fill, so the full recipient list can be read right
        // after.
        choose(R.id.spinner, "Всем подопечным фонда")
        val recipients = DonationSteps.recipients(R.id.spinner)
        // The list holds both children and fund programmes.
        assertTrue(recipients.containsAll(listOf("Маша Иванова", "Дима Волков", "Подари слух", "Лекарства детям")))
        DonationSteps.cards(R.id.fragment_amount_linkedcard_list)
        assertTrue(shown().containsAll(listOf("Карта 4276 **** **** 1234", "Карта 2200 **** **** 5678")))

        view<Button>(R.id.button_3000).performClick()
        assertEquals("3000", view<EditText>(R.id.amount_input).text.toString())

        view<SwitchCompat>(R.id.amount_regular_switch).isChecked = true
        // Clearing earlier activity starts makes the next read come from this tap only.
        shadowOf(activity).clearNextStartedActivities()
        view<Button>(R.id.amount_quasavia_button).performClick()
        // The switch must be on before the tap for the monthly flag to be set.
        assertTrue(TempDataSingleton.isRegular)
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().contains("&amount=3000"))

        view<EditText>(R.id.amount_input).setText("9")
        view<Button>(R.id.amount_quasavia_button).performClick()
        assertEquals("Минимальная сумма пожертвования — 10 ₽", ShadowToast.getTextOfLatestToast())
        // Null here means the refused amount opened no external page.
        assertNull(shadowOf(activity).nextStartedActivity)

        // To the other ways of paying and back: each recipient is still listed once.
        view<View>(R.id.other_methods).performClick()
        DonationSteps.waitFor(R.id.paysystemsFragment)
        activity.onBackPressed()
        DonationSteps.waitFor(R.id.donation_abstract)
        // The whole list is compared, so entries added a second time on return would fail the
        // test.
        assertEquals(recipients, DonationSteps.recipients(R.id.spinner))
    }
}

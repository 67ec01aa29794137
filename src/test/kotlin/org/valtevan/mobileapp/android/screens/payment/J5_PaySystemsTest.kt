package org.valtevan.mobileapp.android.screens.payment

import android.view.View
import android.widget.Button
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.screens.payment.DonationSteps.shown
import org.valtevan.mobileapp.android.screens.payment.DonationSteps.view

/** J5: the pay systems after a preset of the speed dial: card form, SBP, other systems, a linked card. */
@RunWith(RobolectricTestRunner::class)
class J5_PaySystemsTest {
    @After
    fun tearDown() = DonationSteps.finish()

    @Test
    fun j5_paySystemsOpenTheirPagesRegisterSbpAndChargeALinkedCard() {
        val activity = DonationSteps.start()
        // Snapshot of the server's figures before anything is tried, compared at the end.
        val before = DonationSteps.stillNeeded()
        // The 1000 preset item opens the pay-systems screen directly, skipping the amount screen.
        DonationSteps.tapFab(R.id.fab_1000)
        DonationSteps.waitFor(R.id.paysystemsFragment)
        DonationSteps.choose(R.id.paysystems_spinner, "Маша Иванова")
        assertTrue(shown().contains("1 000 ₽"))
        view<EditText>(R.id.paysystems_comment).setText("на лекарства")
        val started = shadowOf(activity)
        // Clears earlier starts, so each nextStartedActivity below belongs to the tap just before
        // it.
        started.clearNextStartedActivities()

        view<Button>(R.id.paysystems_quasavia_button).performClick()
        // The form URL carries the account's email with @ percent-encoded, the amount and the
        // comment as typed, URL-encoded.
        assertEquals(
            "https://sso.fund.example/pp/quasavia/form?destitute_id=0&app=2&email=anna%40charity.example" +
                "&amount=1000&comment=%D0%BD%D0%B0%20%D0%BB%D0%B5%D0%BA%D0%B0%D1%80%D1%81%D1%82%D0%B2%D0%B0",
            started.nextStartedActivity.dataString
        )
        view<View>(R.id.paysystems_sberpay_button).performClick()
        // 101 is the chosen child's id, as in the charge checked in DonationRulesTest.
        assertEquals("https://fund.example/donation/sberbank/1/101?amount=1000&hideHeader=true&hidefooter=true",
            started.nextStartedActivity.dataString)
        view<Button>(R.id.paysystems_paypal_button).performClick()
        assertEquals("https://fund.example/donation/paypal/letter/101?hideHeader=true&hideFooter=true&amount=1000",
            started.nextStartedActivity.dataString)

        view<View>(R.id.paysystems_sbp_button).performClick()
        StandIns.idleUntil { started.peekNextStartedActivity() != null }
        val sbp = started.nextStartedActivity.dataString
        // The sum is 100000 for the 1000 ₽ shown, that is the amount times 100.
        assertTrue(sbp, sbp.startsWith("https://qr.nspk.ru/AD") && sbp.contains("sum=100000"))

        DonationSteps.cards(R.id.currentRecycler).getChildAt(1).performClick()
        DonationSteps.waitFor(R.id.paymentFailFragment)
        assertTrue(shown().contains("Операция отклонена, обратитесь в банк, выпустивший карту"))
        // Nothing is paid yet: the SBP invoice and the card form wait for their payments, the gateway declined the charge
        assertEquals(before, DonationSteps.stillNeeded())
        // More returns to the pay-systems screen, not to the list.
        view<Button>(R.id.payment_more_button).performClick()
        DonationSteps.waitFor(R.id.paysystemsFragment)
    }
}

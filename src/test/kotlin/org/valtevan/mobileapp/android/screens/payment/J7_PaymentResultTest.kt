package org.valtevan.mobileapp.android.screens.payment

import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.screens.payment.DonationSteps.shown
import org.valtevan.mobileapp.android.screens.payment.DonationSteps.view

/** J7: a linked-card payment that the bank confirms by 3-D Secure ends on the success screen. */
@RunWith(RobolectricTestRunner::class)
class J7_PaymentResultTest {
    @After
    fun tearDown() = DonationSteps.finish()

    @Test
    fun j7_threeDsConfirmedPaymentShowsAmountAndWhatTheChildStillNeeds() {
        DonationSteps.start()
        DonationSteps.tapFab()
        DonationSteps.waitFor(R.id.donation_abstract)
        // The returned entity holds the child's id and starting need, used for the checks below.
        val child = DonationSteps.choose(R.id.spinner, "Полина Орлова")
        view<Button>(R.id.button_1000).performClick()
        // Both flags are set after the amount is chosen and before the card tap; finish resets
        // them.
        StandIns.server.threeDsRequired = true
        StandIns.server.approvePayments = true

        DonationSteps.cards(R.id.fragment_amount_linkedcard_list).getChildAt(0).performClick()
        StandIns.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val bank = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(StandIns.texts(bank.window!!.decorView).contains("3-D Secure"))
        // The positive button confirms the 3-D Secure step, which lets the payment go on to
        // approval.
        bank.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        DonationSteps.waitFor(R.id.paymentSuccessFragment)
        // Formatted the same way the app shows it, with no-break spaces turned plain to match
        // shown().
        val stillNeeded = TempDataSingleton.prepareIntFormat(child.notEnoughMoney!! - 1000)!!.replace("\u00a0", " ")
        assertTrue(shown().toString(), shown().containsAll(listOf("1 000 ₽", stillNeeded, "Сообщение банка: Оплата прошла успешно")))
        // The approved charge names the child (it has no registration): the server counts it
        assertEquals(child.notEnoughMoney!! - 1000, DonationSteps.stillNeeded()[child.id])
        view<Button>(R.id.payment_more_button).performClick()
        DonationSteps.waitFor(R.id.mainFragment)
    }
}

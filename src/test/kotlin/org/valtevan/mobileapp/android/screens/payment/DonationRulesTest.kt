/*
 * Checks two rules of the donation flow through the UI: what a single linked-card charge sends to
 * the payment gateway, and which amounts are refused before anything is sent. The first test swaps
 * in a RecordingGateway so that each charge body can be inspected and then declined. The second
 * test selects children through the shared selection tracker to reach the several-children screen
 * and tries totals and per-child amounts that are too small. DonationSteps holds the activity and
 * the shared state, and tearDown restores that state after each test.
 */
package org.valtevan.mobileapp.android.screens.payment

import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.valtevan.mobileapp.android.StandIns
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.adapter.DestituteCellAdapter
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.screens.payment.DonationSteps.view

/** The rules the donation jobs rest on: what a charge carries, and the amounts refused. */
@RunWith(RobolectricTestRunner::class)
class DonationRulesTest {
    @After
    fun tearDown() = DonationSteps.finish()

    @Test
    fun chargeCarriesTheCardAmountRecipientAndComment_andNothingIsChargedUnderTheMinimum() {
        DonationSteps.start()
        // The recording gateway declines every charge, which is why this flow ends on the failure
        // screen; use closes it and restores the gateway URL.
        RecordingGateway().use { gateway ->
            DonationSteps.tapFab()
            DonationSteps.waitFor(R.id.donation_abstract)
            DonationSteps.choose(R.id.spinner, "Маша Иванова")
            view<Button>(R.id.button_1000).performClick()
            view<EditText>(R.id.amount_comment).setText("от Анны")
            // Row 1 is the second linked card, whose token is checked below.
            DonationSteps.cards(R.id.fragment_amount_linkedcard_list).getChildAt(1).performClick()
            DonationSteps.waitFor(R.id.paymentFailFragment)

            // single() also checks that exactly one charge was sent for the tap.
            val charge = gateway.charges.single()
            assertEquals(1000, charge["Amount"].asInt)
            assertEquals("RUB", charge["Currency"].asString)
            assertEquals("card-token-anna-2", charge["Token"].asString)
            assertEquals("anna@charity.example", charge["AccountId"].asString)
            // The description is a fixed phrase followed by the chosen recipient's title in
            // parentheses.
            assertEquals("Организация лечения (Маша Иванова)", charge["Description"].asString)
            // For the child chosen above, 101 is the child's id.
            assertEquals(101, charge["JsonData"].asJsonObject["destituteId"].asInt)
            assertEquals("от Анны", charge["JsonData"].asJsonObject["comment"].asString)
            assertFalse(charge["JsonData"].asJsonObject.has("quasaVia"))

            // The more button on the failure screen leads back to the amount screen.
            view<Button>(R.id.payment_more_button).performClick()
            DonationSteps.waitFor(R.id.donation_abstract)
            // 9 is one below the minimum of 10 ₽ named in the toast.
            view<EditText>(R.id.amount_input).setText("9")
            DonationSteps.cards(R.id.fragment_amount_linkedcard_list).getChildAt(1).performClick()
            StandIns.later()
            assertEquals("Минимальная сумма пожертвования — 10 ₽", ShadowToast.getTextOfLatestToast())
            // The count is still 1, so the refused amount never reached the gateway.
            assertEquals(1, gateway.charges.size)
        }
    }

    @Test
    fun tooLittleInTotalOrForOneChildIsRefused() {
        DonationSteps.start()
        val list = view<RecyclerView>(R.id.destitute_recycler).adapter as DestituteCellAdapter
        (0..1).forEach { TempDataSingleton.selectionTracker!!.select(list.getItem(it)) }
        DonationSteps.tapFab()
        DonationSteps.waitFor(R.id.multipayFragment)
        val rows = view<RecyclerView>(R.id.multipay_recycler)

        view<EditText>(R.id.multi_amount_input).setText("9")
        StandIns.later()
        // A total of 9 does not redistribute the rows: row 1 keeps the 250 from the earlier split.
        assertEquals("250", rows.getChildAt(1).findViewById<EditText>(R.id.multi_amount_input_cell).text.toString())
        DonationSteps.tapFab()
        // The refusal leaves the app on the same destination, as checked next.
        assertEquals("Минимальная сумма пожертвования — 10 ₽", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.multipayFragment, DonationSteps.activity.navController.currentDestination?.id)

        view<EditText>(R.id.multi_amount_input).setText("300")
        view<SwitchMaterial>(R.id.multi_amount_regular_switch).isChecked = true
        StandIns.later()
        // A single child at 0 is refused with its own message, even though the 300 total is above
        // the minimum.
        rows.getChildAt(0).findViewById<EditText>(R.id.multi_amount_input_cell).setText("0")
        StandIns.later()
        DonationSteps.tapFab()
        assertEquals(DonationSteps.activity.getString(R.string.minimal_amount_custon), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.multipayFragment, DonationSteps.activity.navController.currentDestination?.id)
    }
}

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
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.adapter.DestituteCellAdapter
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.screens.payment.Issue6Steps.view

/** The rules the donation jobs rest on: what a charge carries, and the amounts refused. */
@RunWith(RobolectricTestRunner::class)
class DonationRulesTest {
    @After
    fun tearDown() = Issue6Steps.finish()

    @Test
    fun chargeCarriesTheCardAmountRecipientAndComment_andNothingIsChargedUnderTheMinimum() {
        Issue6Steps.start()
        RecordingGateway().use { gateway ->
            Issue6Steps.tapFab()
            Issue6Steps.waitFor(R.id.donation_abstract)
            Issue6Steps.choose(R.id.spinner, "Маша Иванова")
            view<Button>(R.id.button_1000).performClick()
            view<EditText>(R.id.amount_comment).setText("от Анны")
            Issue6Steps.cards(R.id.fragment_amount_linkedcard_list).getChildAt(1).performClick()
            Issue6Steps.waitFor(R.id.paymentFailFragment)

            val charge = gateway.charges.single()
            assertEquals(1000, charge["Amount"].asInt)
            assertEquals("RUB", charge["Currency"].asString)
            assertEquals("card-token-anna-2", charge["Token"].asString)
            assertEquals("anna@charity.example", charge["AccountId"].asString)
            assertEquals("Организация лечения (Маша Иванова)", charge["Description"].asString)
            assertEquals(101, charge["JsonData"].asJsonObject["destituteId"].asInt)
            assertEquals("от Анны", charge["JsonData"].asJsonObject["comment"].asString)
            assertFalse(charge["JsonData"].asJsonObject.has("quasaVia"))

            view<Button>(R.id.payment_more_button).performClick()
            Issue6Steps.waitFor(R.id.donation_abstract)
            view<EditText>(R.id.amount_input).setText("9")
            Issue6Steps.cards(R.id.fragment_amount_linkedcard_list).getChildAt(1).performClick()
            Issue6Steps.later()
            assertEquals("Минимальная сумма пожертвования — 10 ₽", ShadowToast.getTextOfLatestToast())
            assertEquals(1, gateway.charges.size)
        }
    }

    @Test
    fun tooLittleInTotalOrForOneChildIsRefused() {
        Issue6Steps.start()
        val list = view<RecyclerView>(R.id.destitute_recycler).adapter as DestituteCellAdapter
        (0..1).forEach { TempDataSingleton.selectionTracker!!.select(list.getItem(it)) }
        Issue6Steps.tapFab()
        Issue6Steps.waitFor(R.id.multipayFragment)
        val rows = view<RecyclerView>(R.id.multipay_recycler)

        view<EditText>(R.id.multi_amount_input).setText("9")
        Issue6Steps.later()
        assertEquals("250", rows.getChildAt(1).findViewById<EditText>(R.id.multi_amount_input_cell).text.toString())
        Issue6Steps.tapFab()
        assertEquals("Минимальная сумма пожертвования — 10 ₽", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.multipayFragment, Issue6Steps.activity.navController.currentDestination?.id)

        view<EditText>(R.id.multi_amount_input).setText("300")
        view<SwitchMaterial>(R.id.multi_amount_regular_switch).isChecked = true
        Issue6Steps.later()
        rows.getChildAt(0).findViewById<EditText>(R.id.multi_amount_input_cell).setText("0")
        Issue6Steps.later()
        Issue6Steps.tapFab()
        assertEquals(Issue6Steps.activity.getString(R.string.minimal_amount_custon), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.multipayFragment, Issue6Steps.activity.navController.currentDestination?.id)
    }
}

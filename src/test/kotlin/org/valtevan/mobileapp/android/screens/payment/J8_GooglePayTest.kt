/*
 * Checks the Google Pay path on the amount screen with a RecordingGateway in place. With no wallet
 * result set, the tap leaves the screen unchanged and sends no charge. With a wallet result set,
 * the tap sends its token to the gateway with the typed amount, and the gateway's decline message
 * shows on the failure screen.
 */
package org.valtevan.mobileapp.android.screens.payment

import android.view.View
import android.widget.EditText
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.screens.payment.DonationSteps.shown
import org.valtevan.mobileapp.android.screens.payment.DonationSteps.view

/**
 * J8: Google Pay on the amount screen: a cancelled wallet leaves the screen as it was; a wallet's
 * token is charged with the amount. (The app keeps the Google Pay button hidden; its tap is the path.)
 */
@RunWith(RobolectricTestRunner::class)
class J8_GooglePayTest {
    @After
    fun tearDown() = DonationSteps.finish()

    @Test
    fun j8_walletTokenIsChargedWithTheAmountAndACancelChargesNothing() {
        DonationSteps.start()
        RecordingGateway().use { gateway ->
            DonationSteps.tapFab()
            DonationSteps.waitFor(R.id.donation_abstract)
            DonationSteps.choose(R.id.spinner, "Всем подопечным фонда")
            view<EditText>(R.id.amount_input).setText("1500")
            // paymentData was reset to null by finish, and with no wallet result set this tap acts
            // as a cancel.
            view<View>(R.id.amount_gpay_button).performClick()
            StandIns.later()
            assertEquals(R.id.donation_abstract, DonationSteps.activity.navController.currentDestination?.id)
            assertTrue(gateway.charges.isEmpty())

            // The wallet result carries a payment-gateway token, and that token is what the app is
            // expected to send as the charge's Token.
            PaymentsClient.paymentData = PaymentData(
                """{"apiVersion":2,"paymentMethodData":{"type":"CARD","tokenizationData":{"type":"PAYMENT_GATEWAY","token":"gpay-77"}}}"""
            )
            view<View>(R.id.amount_gpay_button).performClick()
            DonationSteps.waitFor(R.id.paymentFailFragment)
            assertEquals("gpay-77", gateway.charges.single()["Token"].asString)
            assertEquals(1500, gateway.charges.single()["Amount"].asInt)
            // This text is the card-holder message from the recording gateway's decline response.
            assertTrue(shown().contains("Отклонено шлюзом"))
        }
    }
}

/*
 * Runs the token payment flow through PayFlow against static use-case answers. In one case a saved
 * card pays and the host receives the checkout answer. In another, a newly bound card meets a
 * declined checkout. In a third, a disabled card is shown locked and a tap on it opens the
 * add-card sheet. Answers are reset after each test.
 */
package com.yandex.pay.token

import android.widget.TextView
import com.yandex.pay.PayFlow
import com.yandex.pay.base.R
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.resetPayBackEnd
import com.yandex.pay.savedCard
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.contacts.BaseContact
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardFragment
import com.yandex.pay.token.presentation.features.paymentflow.PaymentFragment
import com.yandex.pay.token.presentation.features.paymentflow.result.PaymentResultErrorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P4: a signed-in user sees the order and their saved card, pays with it, and the host gets the payment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "ru")
class P4_TokenPaymentFlowTest {
    @After
    fun reset() = resetPayBackEnd()

    @Test
    fun p4_aSavedCardPaysTheOrderAndTheHostGetsTheResult() {
        // The checkout answer is returned to the host unchanged, so its token and card details are
        // compared by equality.
        val paid = YPayResult.Success(PaymentToken("token-p4"), PaymentMethodType.CARD, "4242", CardNetwork.MIR, null)
        GetCardsUseCase.cards = listOf(savedCard)
        TokenCheckoutInteractor.answer = paid
        val flow = PayFlow("p4")

        // With saved cards present, the flow opens straight on the payment screen.
        val payment = flow.screen() as PaymentFragment
        val total = payment.requireView().findViewById<TextView>(R.id.ypay_total)
        // Only the prefix is checked because the total's text carries more after the amount; the
        // message shows the actual text on failure.
        assertTrue(total.text.toString(), total.text.startsWith("150"))
        assertEquals("p4", payment.requireView().findViewById<TextView>(R.id.ypay_title_merchant).text)
        // The saved card is shown by its last four digits after a localized label.
        assertEquals("Карта •• 4242", payment.requireView().findViewById<TextView>(com.yandex.pay.core.widgets.R.id.ypay_card_info).text)

        flow.payWithTheSavedCard()
        assertEquals(paid, flow.hostResult())
    }

    @Test
    fun aNewlyBoundCardWhoseCheckoutIsDeclinedReachesTheDeclinedResult() {
        // Binding succeeds and the contact already has an e-mail, so the flow can reach checkout;
        // with no checkout answer set, checkout declines by default.
        CardBindingInteractor.answer = CardBindingState.Success
        GetBillingContactCandidateUseCase.contact = BaseContact("k1", null, "Anna", null, "anna@mail.example", null)
        val flow = PayFlow("p4-new-card")
        flow.click(R.id.ypay_button)
        flow.enterACard()

        assertTrue(flow.screen() is PaymentResultErrorFragment)
        // The declined result is full screen, with the sheet closed.
        assertFalse(flow.sheetIsOpen())
    }

    @Test
    fun aCardTheBackEndDisablesIsShownLockedAndATapChoosesNothing() {
        GetCardsUseCase.cards = listOf(savedCard.copy(isEnabled = false))
        val flow = PayFlow("p4-disabled-card")
        val network = flow.screen().requireView().findViewById<TextView>(com.yandex.pay.core.widgets.R.id.ypay_card_network)
        // A disabled card's network line says the shop does not accept its network.
        assertEquals("Магазин не принимает MIR", network.text)

        flow.payWithTheSavedCard()
        // A tap on the disabled card does not choose it, and the add-card sheet opens instead.
        assertTrue(flow.sheetScreen() is AddCardFragment)
    }
}

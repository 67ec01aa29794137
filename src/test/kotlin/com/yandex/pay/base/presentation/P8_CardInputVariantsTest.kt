/*
 * Checks which screen follows card entry in the return card-input variant: the payment screen when
 * card binding is set to succeed, and the check-result screen when no binding answer is set. Each
 * test builds its own PayFlow and reads its current screen. Answers set on CardBindingInteractor
 * are reset after every test, so neither test sees the other's setting.
 */
package com.yandex.pay.base.presentation

import com.yandex.pay.PayFlow
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback.ReturnVariantFeedBackFragment
import com.yandex.pay.resetPayBackEnd
import com.yandex.pay.token.presentation.features.paymentflow.PaymentFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P8: the payment's return card input variant goes back to paying once the card is bound, and shows the check's result when it is declined. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P8_CardInputVariantsTest {
    @After
    fun reset() = resetPayBackEnd()

    /**
     * The deep link is opened before enterACard runs, and the card is entered with inSheet = false
     * for this variant.
     */
    private fun enterACardInTheReturnVariant(): PayFlow = PayFlow("p8").apply {
        open("yandex-pay://card/experiment/return/")
        enterACard(inSheet = false)
    }

    @Test
    fun p8_returnVariantGoesBackToPaymentOnceTheCardIsBound() {
        CardBindingInteractor.answer = CardBindingState.Success
        enterACardInTheReturnVariant().screen().let { assertTrue(it.toString(), it is PaymentFragment) }
    }

    @Test
    fun aDeclinedCardShowsTheCheckResult() {
        // No binding answer is set, so the test relies on the reset back end's default answer
        // being a decline.
        enterACardInTheReturnVariant().screen().let { assertTrue(it.toString(), it is ReturnVariantFeedBackFragment) }
    }
}

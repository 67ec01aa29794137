package com.yandex.pay.base.presentation

import com.yandex.pay.RecordingRouter
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputContinuousViewModelGraph
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModelGraph
import com.yandex.pay.base.presentation.navigation.screen.CardBindingContinuousScreen
import com.yandex.pay.base.presentation.navigation.screen.CardBindingReturnVariantScreen
import com.yandex.pay.idleMain
import com.yandex.pay.token.di.activity.ActivityContextModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P8: the payment's card input variants move through their screens as the card's binding goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P8_CardInputVariantsTest {
    private val card = NewCard("4242424242424242", "12", "39", "123")

    @Test
    fun p8_returnVariantWaitsThenGoesBackToPaymentOnceTheCardIsBound() {
        val router = RecordingRouter()
        val graph = CardInputReturnVariantViewModelGraph(
            CardBindingInteractor { CardBindingState.Success }, router, ActivityContextModule.provideVariantScreensProvider(),
        )
        graph.startAddCard(card)
        idleMain()
        assertEquals(listOf("local ${CardBindingReturnVariantScreen.Loading.screenKey}", "root PaymentFeature"), router.calls)
    }

    @Test
    fun declinedCardsShowTheCheckResultAndChallengesOpen3ds() {
        val returnRouter = RecordingRouter()
        CardInputReturnVariantViewModelGraph(CardBindingInteractor(), returnRouter, ActivityContextModule.provideVariantScreensProvider())
            .startAddCard(card)
        val continuousRouter = RecordingRouter()
        CardInputContinuousViewModelGraph(CardBindingInteractor { CardBindingState.ThreeDSChallenge("https://bank.example/3ds", emptyMap()) }, continuousRouter)
            .addCard(card)
        idleMain()
        assertEquals("local ${CardBindingReturnVariantScreen.BackendFeedBack.screenKey}", returnRouter.calls.last())
        assertEquals(listOf("local ${CardBindingContinuousScreen.CardBinding3DSScreen.screenKey}"), continuousRouter.calls)
    }
}

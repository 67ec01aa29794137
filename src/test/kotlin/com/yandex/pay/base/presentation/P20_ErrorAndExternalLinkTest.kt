package com.yandex.pay.base.presentation

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.PayFlow
import com.yandex.pay.RecordingRouter
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.presentation.features.error.ErrorViewModel
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkUiState
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkViewModel
import com.yandex.pay.idleMain
import com.yandex.pay.resetPayBackEnd
import com.yandex.pay.savedCard
import com.yandex.pay.storeConfig
import com.yandex.pay.token.presentation.features.paymentflow.result.PaymentResultErrorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P20: a declined payment shows its result screen; the external page opens the page it is given; the error screen leads back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P20_ErrorAndExternalLinkTest {
    @After
    fun reset() = resetPayBackEnd()

    @Test
    fun aDeclinedPaymentShowsItsResultScreen() {
        GetCardsUseCase.cards = listOf(savedCard)
        val flow = PayFlow("p20")
        flow.payWithTheSavedCard()
        assertTrue(flow.screen() is PaymentResultErrorFragment)
    }

    @Test
    fun p20_externalLinkOpensItsPageAndErrorLeadsBack() {
        val router = RecordingRouter()
        val page = ExternalLinkViewModel(storeConfig(), SavedStateHandle(mapOf("url" to "https://shop.example/terms")), router)
        idleMain()
        assertEquals(ExternalLinkUiState.OpenUrl("https://shop.example/terms"), page.store.stateFlow.value)

        ErrorViewModel(storeConfig(), router).onBackPressed()
        idleMain()
        assertEquals(listOf("back"), router.calls)
    }

    @Test
    fun anExternalLinkWithoutAPageClosesItself() {
        val router = RecordingRouter()
        val page = ExternalLinkViewModel(storeConfig(), SavedStateHandle(), router)
        idleMain()
        assertEquals(ExternalLinkUiState.Initial, page.store.stateFlow.value)
        assertEquals(listOf("back"), router.calls)
    }
}

/*
 * Drives PayFlow through three paths. Paying with the saved card ends on the error result screen.
 * Tapping the clickable span in the licence text opens an ExternalLinkFragment whose WebView loads
 * the terms page. The error and external-link view models each send one back call to a recording
 * router. The first test sets the static card list, so resetPayBackEnd runs after every test.
 */
package com.yandex.pay.base.presentation

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.PayFlow
import com.yandex.pay.RecordingRouter
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.presentation.features.error.ErrorViewModel
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkUiState
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkFragment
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
import org.valtevan.mobileapp.android.StandIns
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** P20: a declined payment shows its result screen and its texts; the legal text opens its terms page; the error screen leads back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P20_ErrorAndExternalLinkTest {
    @After
    fun reset() = resetPayBackEnd()

    @Test
    fun aDeclinedPaymentShowsItsResultScreen() {
        // The saved card must be in the card list so payWithTheSavedCard has a card to choose.
        GetCardsUseCase.cards = listOf(savedCard)
        val flow = PayFlow("p20")
        flow.payWithTheSavedCard()
        val result = flow.screen()
        assertTrue(result is PaymentResultErrorFragment)
        assertTrue("Оплата не прошла" in StandIns.texts(result.requireView()))
        // The result screen's button must carry the return-to-shop label.
        assertEquals("Вернуться в магазин", result.requireView().findViewById<TextView>(R.id.ypay_back_to_shop_button).text)
    }

    @Test
    fun p20_theLegalTextOpensItsTermsPageAndErrorLeadsBack() {
        val flow = PayFlow("p20")
        val legal = flow.screen().requireView().findViewById<TextView>(R.id.ypay_license_agreement_text)
        (legal.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }.onClick(legal)
        // Lets the navigation started by the span finish before the current screen is read.
        idleMain()
        val page = flow.screen()
        assertTrue(page is ExternalLinkFragment)
        // The WebView shadow reports the last URL loaded, which must be the licence page.
        assertEquals("https://pay.example/legal/license", shadowOf(page.requireView() as WebView).lastLoadedUrl)

        val router = RecordingRouter()
        ErrorViewModel(storeConfig(), router).onBackPressed()
        idleMain()
        assertEquals(listOf("back"), router.calls)
    }

    @Test
    fun anExternalLinkWithoutAPageClosesItself() {
        val router = RecordingRouter()
        // An empty SavedStateHandle gives the view model no page to open.
        val page = ExternalLinkViewModel(storeConfig(), SavedStateHandle(), router)
        idleMain()
        assertEquals(ExternalLinkUiState.Initial, page.store.stateFlow.value)
        // With no page, the state stays Initial and the view model asks the router to go back
        // right away.
        assertEquals(listOf("back"), router.calls)
    }
}

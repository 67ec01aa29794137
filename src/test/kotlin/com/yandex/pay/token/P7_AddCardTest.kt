/*
 * Drives the add-card sheet opened from the pay button. Each test sets a static card-binding
 * answer, enters a card and checks the next sheet. For a 3-D Secure challenge, the helper finds
 * the WebView in the confirmation screen, checks that the bank's URL was loaded and posts a status
 * message through the page's JavaScript interface. The helper then drains the main looper so the
 * sheet can move on. Tests with no binding answer rely on the reset back end declining the card.
 */
package com.yandex.pay.token

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import com.yandex.pay.PayFlow
import com.yandex.pay.base.R
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.presentation.confirm3ds.PAGE_INTERFACE
import com.yandex.pay.base.presentation.confirm3ds.postmessages.PostMessageJavascriptInterface
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep.CreateBillingContactFragment
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl.BottomSheetBackendFeedBackFragment
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds.AddCardConfirm3DSFragment
import com.yandex.pay.idleMain
import com.yandex.pay.resetPayBackEnd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * P7: the add-card sheet checks the card; the bank asks 3-D Secure on its page, whose passed check binds the card
 * (on to the billing contact) and whose failed one declines it, or declines it at once; the sheet says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "ru")
class P7_AddCardTest {
    /**
     * Built fresh before each test, so each test starts with the card form open.
     */
    private lateinit var flow: PayFlow

    @Before
    fun openTheCardForm() {
        flow = PayFlow("p7")
        flow.click(R.id.ypay_button)
    }

    @After
    fun reset() = resetPayBackEnd()

    /**
     * Searches the view tree depth first and returns the first WebView found, or null if there is
     * none.
     */
    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }

    /** Enters a card, sees the bank's 3-D Secure page and posts [message] from it. */
    private fun passThe3dsPage(message: String) {
        // The challenge carries the bank's URL and no extra parameters; the confirmation screen is
        // expected to load that URL.
        CardBindingInteractor.answer = CardBindingState.ThreeDSChallenge("https://bank.example/3ds", emptyMap())
        flow.enterACard()
        val page = flow.sheetScreen()
        assertTrue(page is AddCardConfirm3DSFragment)
        assertEquals("Подтверждение карты", page.requireView().findViewById<TextView>(R.id.ypay_confirm_3ds_title).text)
        // The Robolectric shadow gives access to the loaded URL and the registered JavaScript
        // interfaces.
        val web = shadowOf(page.requireView().webView())
        assertEquals("https://bank.example/3ds", web.lastLoadedUrl)
        (web.getJavascriptInterface(PAGE_INTERFACE) as PostMessageJavascriptInterface).receiveMessage(message)
        // The message is handled on the main looper, so it is drained before the next screen is
        // read.
        idleMain()
    }

    @Test
    fun p7_aCardPassing3dsIsBoundAndAsksForTheContact() {
        // A success status binds the card, and the flow goes on to ask for the billing contact.
        passThe3dsPage("""{"status":"success"}""")
        assertTrue(flow.sheetScreen() is CreateBillingContactFragment)
    }

    @Test
    fun aFailed3dsCheckDeclinesTheCard() {
        // A fail status ends on the backend feedback sheet.
        passThe3dsPage("""{"status":"fail"}""")
        assertTrue(flow.sheetScreen() is BottomSheetBackendFeedBackFragment)
    }

    @Test
    fun aBadCardNumberIsRefused() {
        // This number is expected to be refused on submission.
        flow.type(R.id.ypay_pan_input_text, "4111 1111 1111 1112")
        flow.click(R.id.ypay_bottom_button, flow.sheetScreen())
        val label = flow.sheetScreen().requireView().findViewById<TextView>(R.id.ypay_card_input_error_label)
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("Неверный номер карты", label.text)
    }

    @Test
    fun aDeclinedCardShowsWhyAndOffersANewTry() {
        // No binding answer is set, so the back end's default decline applies.
        flow.enterACard()
        val sheet = flow.sheetScreen()
        assertTrue(sheet is BottomSheetBackendFeedBackFragment)
        assertEquals("Карта не привязана", sheet.requireView().findViewById<TextView>(R.id.ypay_error_title).text)
        // The feedback sheet reuses the ypay_button id for its retry button.
        assertEquals("Попробовать ещё раз", sheet.requireView().findViewById<TextView>(R.id.ypay_button).text)
    }
}

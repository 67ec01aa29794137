package com.yandex.pay.token

import android.view.View
import android.widget.TextView
import com.yandex.pay.PayFlow
import com.yandex.pay.base.R
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl.BottomSheetBackendFeedBackFragment
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds.AddCardConfirm3DSFragment
import com.yandex.pay.resetPayBackEnd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P7: the add-card sheet checks the card; the bank asks 3-D Secure, or declines it and the sheet says so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "ru")
class P7_AddCardTest {
    private lateinit var flow: PayFlow

    @Before
    fun openTheCardForm() {
        flow = PayFlow("p7")
        flow.click(R.id.ypay_button)
    }

    @After
    fun reset() = resetPayBackEnd()

    @Test
    fun p7_aBankAsking3dsOpensItsPage() {
        CardBindingInteractor.answer = CardBindingState.ThreeDSChallenge("https://bank.example/3ds", emptyMap())
        flow.enterACard()
        val page = flow.sheetScreen()
        assertTrue(page is AddCardConfirm3DSFragment)
        assertEquals("Подтверждение карты", page.requireView().findViewById<TextView>(R.id.ypay_confirm_3ds_title).text)
    }

    @Test
    fun aBadCardNumberIsRefused() {
        flow.type(R.id.ypay_pan_input_text, "4111 1111 1111 1112")
        flow.click(R.id.ypay_bottom_button, flow.sheetScreen())
        val label = flow.sheetScreen().requireView().findViewById<TextView>(R.id.ypay_card_input_error_label)
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("Неверный номер карты", label.text)
    }

    @Test
    fun aDeclinedCardShowsWhyAndOffersANewTry() {
        flow.enterACard()
        val sheet = flow.sheetScreen()
        assertTrue(sheet is BottomSheetBackendFeedBackFragment)
        assertEquals("Карта не привязана", sheet.requireView().findViewById<TextView>(R.id.ypay_error_title).text)
        assertEquals("Попробовать ещё раз", sheet.requireView().findViewById<TextView>(R.id.ypay_button).text)
    }
}

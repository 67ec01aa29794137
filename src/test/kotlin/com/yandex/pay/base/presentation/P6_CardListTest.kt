/*
 * Opens the card list through its deep link in a PayFlow with one saved card, checks the list's
 * state, then follows its bottom button. A separate test checks the placeholders in the loading
 * state. The state's cards list holds each saved card followed by one add-new-card row. The
 * bottom-bar button leads back to the payment fragment.
 */
package com.yandex.pay.base.presentation

import com.yandex.pay.PayFlow
import com.yandex.pay.base.R
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.CardListFragment
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.CardListUiState
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.CardListRecyclerAdapter.Item
import com.yandex.pay.base.presentation.views.buttons.ButtonBottomBarView
import com.yandex.pay.idleMain
import com.yandex.pay.resetPayBackEnd
import com.yandex.pay.savedCard
import com.yandex.pay.token.presentation.features.paymentflow.PaymentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P6: the card list shows the session's cards and an add-card row, and its choice leads back to paying. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P6_CardListTest {
    @After
    fun reset() = resetPayBackEnd()

    @Test
    fun p6_cardListShowsTheUsersCardsAndLeadsBack() {
        GetCardsUseCase.cards = listOf(savedCard)
        val flow = PayFlow("p6")
        flow.open("yandex-pay://card/list")
        val list = flow.screen() as CardListFragment
        // The state is read from the view model's store rather than from views, and the add-card
        // row comes after the card.
        assertEquals(listOf(Item.Card(savedCard), Item.AddNewCard), list.viewModel.store.stateFlow.value.cards)

        // Clicks the button inside the bottom bar, then idles the main looper so navigation
        // finishes before the screen is checked.
        list.requireView().findViewById<ButtonBottomBarView>(R.id.ypay_bottom_bar).button.performClick()
        idleMain()
        assertTrue(flow.screen() is PaymentFragment)
    }

    @Test
    fun placeholdersShowWhileLoading() {
        // createLoadingState(3) yields four Loading items, one more than the count it is given.
        assertEquals(4, CardListUiState.createLoadingState(3).cards.count { it == Item.Loading })
    }
}

package com.yandex.pay.base.presentation

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.RecordingRouter
import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.YaBankData
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.core.usecases.cards.GetCurrentCardsSizeUseCase
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.CardListUiState
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.CardListViewModel
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.CardListRecyclerAdapter.Item
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.idleMain
import com.yandex.pay.storeConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P6: the card list shows the user's cards and an add-card row, and selects the tapped card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P6_CardListTest {
    private val noBank = YaBankData(false, false, false, false, false)
    private val card = UserCard(CardId("c1"), null, null, true, emptyList(), "Bank", CardNetwork.MIR, "4242", null, noBank)

    @Test
    fun p6_cardListSelectsTheTappedCard() {
        val select = SelectCardUseCase()
        val router = RecordingRouter()
        val viewModel = CardListViewModel(storeConfig(), SavedStateHandle(), router, GetCardsUseCase(listOf(card)), select, GetCurrentCardsSizeUseCase(2))
        idleMain()
        assertEquals(listOf(Item.Card(card), Item.AddNewCard), viewModel.store.stateFlow.value.cards)

        viewModel.selectCard(card)
        viewModel.approveCardSelection()
        viewModel.addCardClicked()
        idleMain()
        assertEquals(CardId("c1"), select.selectedCard.value)
        assertEquals(listOf("back", "flow BottomSheetNavFeature"), router.calls)
    }

    @Test
    fun placeholdersShowWhileLoadingAndNoCardsMeansNoRows() {
        assertEquals(4, CardListUiState.createLoadingState(3).cards.count { it == Item.Loading })
        val viewModel = CardListViewModel(storeConfig(), SavedStateHandle(), RecordingRouter(), GetCardsUseCase(), SelectCardUseCase(), GetCurrentCardsSizeUseCase())
        idleMain()
        assertEquals(emptyList<Item>(), viewModel.store.stateFlow.value.cards)
    }
}

/*
 * Drives the card list screen as an MVI view model. The first state already holds loading
 * placeholders, one per currently known card, or a single one when the count is unknown. On
 * creation it collects the card flow once and reduces each emission into adapter items. A card tap
 * selects that card through the use case, and approval then only navigates back. The add-card
 * action opens a bottom-sheet graph.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.architecture.usecases.execute
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.core.usecases.cards.GetCurrentCardsSizeUseCase
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.CardListRecyclerAdapter
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.openBottomSheetWith
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.models.cards.CardId
import kotlinx.coroutines.flow.catch

internal class CardListViewModel constructor(
    storeConfig: StoreConfig,
    savedStateHandle: SavedStateHandle,
    router: FullscreenRouter,
    private val getCardsUseCase: GetCardsUseCase,
    private val selectCardUseCase: SelectCardUseCase,
    getCurrentCardsSizeUseCaseMy: GetCurrentCardsSizeUseCase,
) : BaseViewModel<CardListUiState, Any>(
    // show one loading placeholder when the card count is unknown
    initialState = CardListUiState.createLoadingState(getCurrentCardsSizeUseCaseMy.getCardSize() ?: 1),
    storeConfig = storeConfig,
    router = router,
) {

    init {
        initViewModel()
    }

    private fun initViewModel() = intent {
        // Errors in the flow are swallowed by the empty catch, so a failing load leaves the
        // loading placeholders in the state.
        execute(getCardsUseCase).catch { }.collect { cards ->
            reducer { state.copy(cards = prepareCardItems(cards)) }
        }
    }

    /**
     * Turns cards into adapter items in their given order and appends a single AddNewCard entry
     * last, so two cards give three items. A null or empty list gives no items at all, not even
     * the add entry.
     */
    internal fun prepareCardItems(cards: List<UserCard>?): List<CardListRecyclerAdapter.Item> =
        when {
            cards.isNullOrEmpty() -> emptyList()
            else -> mutableListOf<CardListRecyclerAdapter.Item>().apply {
                addAll(
                    elements = cards.map {
                        CardListRecyclerAdapter.Item.Card(it)
                    }
                )
                add(CardListRecyclerAdapter.Item.AddNewCard)
            }
        }

    /**
     * The choice is stored at once through the use case, before any approval.
     */
    fun selectCard(userCard: UserCard) = intent {
        selectCardUseCase.execute(userCard.id)
    }

    fun approveCardSelection() = intent {
        // the card was already selected in selectCard, so just go back
        router.goBack()
    }

    fun addCardClicked() {
        // This runs directly, not through intent, and opens the add-card graph in the bottom sheet.
        router.openBottomSheetWith(R.id.add_card_graph)
    }

    /**
     * Creates this view model with a SavedStateHandle, as the constructor needs one.
     */
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<CardListViewModel>

    companion object
}

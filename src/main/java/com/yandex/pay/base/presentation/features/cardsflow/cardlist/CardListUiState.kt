/*
 * Holds the rows the card list shows, as adapter items such as cards or loading placeholders.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist

import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.CardListRecyclerAdapter

internal data class CardListUiState(
    val cards: List<CardListRecyclerAdapter.Item>
) {

    companion object {
        /**
         * Builds a state made up only of Loading placeholder rows, one per loop step, to show
         * before real cards arrive.
         */
        fun createLoadingState(preloadItemsCount: Int): CardListUiState {
            return CardListUiState(
                cards = buildList {
                    for (i in 0..preloadItemsCount) {
                        add(CardListRecyclerAdapter.Item.Loading)
                    }
                }
            )
        }
    }
}

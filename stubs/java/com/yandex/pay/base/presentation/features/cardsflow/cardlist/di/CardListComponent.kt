// Stand-in: the card list's feature component.
package com.yandex.pay.base.presentation.features.cardsflow.cardlist.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.CardListViewModel

/** Hands out the card list's view model factory. */
internal interface CardListComponent {
    val cardListViewModelFactory: CardListViewModel.Factory

    interface Factory : IComponentFactory<CardListComponent>
}

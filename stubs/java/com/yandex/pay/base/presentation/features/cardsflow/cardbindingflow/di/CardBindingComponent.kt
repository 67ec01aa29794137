// Stand-in: the add-card flow's feature component.
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardViewModel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardViewModelGraph
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl.BottomSheetBackendFeedBackViewModel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds.AddCardConfirm3DSViewModel

/** Hands out the add-card flow's view model factories. */
internal interface CardBindingComponent {
    val addCardViewModelFactory: AddCardViewModel.Factory
    val addCardViewModelGraph: AddCardViewModelGraph.Factory
    val backendFeedBackViewModel: BottomSheetBackendFeedBackViewModel.Factory
    val addCard3DSViewModelFactory: AddCardConfirm3DSViewModel.Factory

    interface Factory : IComponentFactory<CardBindingComponent>
}

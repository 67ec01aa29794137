/*
 * Declares the dependency component for the continuous card-input payment variant. It exposes
 * factories for the card-input view-model graph, the card-input view model, the 3DS-confirmation
 * view model and the backend-feedback view model, so screens in this flow can obtain them from one
 * place.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.backendfeedback.FeedBackViewModel
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputContinuousViewModelGraph
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputViewModel
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.confirm3ds.CardContinuousVariant3DSViewModel

internal interface ContinueVariantComponent {
    val cardInputViewModelGraphFactory: CardInputContinuousViewModelGraph.Factory
    val cardInputViewModelFactory: CardInputViewModel.Factory

    val card3DSViewModelFactory: CardContinuousVariant3DSViewModel.Factory

    val feedBackViewModel: FeedBackViewModel.Factory

    /**
     * The component is built through this nested factory, which is typed to this component by
     * IComponentFactory.
     */
    interface Factory : IComponentFactory<ContinueVariantComponent>
}

/*
 * Groups the view model factories of the card return variant flow into one dependency component.
 * The loading fragment reads loadingViewModel from it, and its injectedViewModel call ties the
 * component to the R.id.card_binding_return navigation graph.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback.ReturnVariantFeedBackViewModel
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModel
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModelGraph
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds.CardReturnVariant3DSViewModel
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading.ReturnVariantLoadingViewModel

internal interface ReturnVariantComponent {

    val addCard3DSViewModelFactory: CardReturnVariant3DSViewModel.Factory
    val cardInputViewModelFactory: CardInputReturnVariantViewModel.Factory
    /**
     * Despite its name, this holds a factory, not a view model. The loading fragment selects it in
     * its injectedViewModel lambda.
     */
    val loadingViewModel: ReturnVariantLoadingViewModel.Factory
    val addCardBackendFeedBackViewModel: ReturnVariantFeedBackViewModel.Factory
    val cardInputReturnVariantViewModelGraph: CardInputReturnVariantViewModelGraph.Factory

    /**
     * Builds the component through the shared IComponentFactory contract.
     */
    interface Factory : IComponentFactory<ReturnVariantComponent>
}

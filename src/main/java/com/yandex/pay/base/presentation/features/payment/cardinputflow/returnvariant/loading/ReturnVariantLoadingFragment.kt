package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading

import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel
import com.yandex.pay.base.presentation.features.loading.BaseLoadingFragment
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent

/**
 * Fragment, displays progress specific to adding card (return variant).
 */
internal class ReturnVariantLoadingFragment : BaseLoadingFragment() {

    // The component is scoped to the card binding return navigation graph.
    override val viewModel: ReturnVariantLoadingViewModel by injectedViewModel<ReturnVariantLoadingViewModel, ReturnVariantComponent>(
        R.id.card_binding_return
    ) { loadingViewModel }
}

/*
 * Exposes the split info view model factory as a dependency component built through
 * IComponentFactory.
 */
package com.yandex.pay.base.presentation.features.payment.split.splitinfo.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation.SplitInfoViewModel

/**
 * Public, unlike the internal return variant component.
 */
interface SplitInfoComponent {

    val splitInfoViewModelFactory: SplitInfoViewModel.Factory

    interface Factory : IComponentFactory<SplitInfoComponent>
}

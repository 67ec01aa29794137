// Stand-in: the external page screen's feature component.
package com.yandex.pay.base.presentation.features.externallink.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkViewModel

/** Hands out the external page screen's view model factory. */
internal interface ExternalLinkComponent {
    val viewModelFactory: ExternalLinkViewModel.Factory

    interface Factory : IComponentFactory<ExternalLinkComponent>
}

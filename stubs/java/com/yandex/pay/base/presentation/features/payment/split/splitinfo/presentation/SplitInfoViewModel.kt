// Stand-in: the split payment's information screen's view model (it only leaves the screen).
package com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation

import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.Router

/** The split information screen's view model. */
class SplitInfoViewModel internal constructor(storeConfig: StoreConfig, router: Router) :
    BaseViewModel<Unit, Unit>(Unit, storeConfig, router) {
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<SplitInfoViewModel>
}

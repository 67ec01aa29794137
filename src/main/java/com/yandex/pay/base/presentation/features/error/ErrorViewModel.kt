/*
 * Holds no state and emits no side effects: it passes the constant Unit state, the store config
 * and the router to BaseViewModel, and its Factory builds it without arguments.
 */
package com.yandex.pay.base.presentation.features.error

import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter

internal class ErrorViewModel(
    storeConfig: StoreConfig,
    router: FullscreenRouter
) : BaseViewModel<Unit, Unit>(Unit, storeConfig, router) {

    internal interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<ErrorViewModel>
}

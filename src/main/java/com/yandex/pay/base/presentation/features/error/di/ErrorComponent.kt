/*
 * Dependency-injection contract that exposes the factory ErrorFragment uses to build
 * ErrorViewModel, plus a factory for the component itself.
 */
package com.yandex.pay.base.presentation.features.error.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.base.presentation.features.error.ErrorViewModel

internal interface ErrorComponent {

    val errorViewModelFactory: ErrorViewModel.Factory

    interface Factory : IComponentFactory<ErrorComponent>
}

/*
 * Dagger subcomponent that exposes only the splash view model factory; SplashFragment creates it
 * through its no-argument factory.
 */
package com.yandex.pay.token.presentation.features.splash.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.token.presentation.features.splash.SplashViewModel
import dagger.Subcomponent

@Subcomponent
internal interface SplashComponent {

    val splashViewModelFactory: SplashViewModel.Factory

    @Subcomponent.Factory
    fun interface Factory : IComponentFactory<SplashComponent>
}

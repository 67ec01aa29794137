/*
 * Supplies the splash screen's view model, kept in this fragment's own view model store. The lazy
 * delegate builds it on first access. It obtains the splash subcomponent, takes that component's
 * view model factory and wraps it in a saved-state factory that also receives the fragment's
 * arguments.
 */
package com.yandex.pay.token.presentation.features.splash

import androidx.fragment.app.createViewModelLazy
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.base.presentation.features.splash.BaseSplashFragment
import com.yandex.pay.token.presentation.features.splash.di.SplashComponent

internal class SplashFragment : BaseSplashFragment<Unit>() {

    override val viewModel: SplashViewModel by createViewModelLazy(
        viewModelClass = SplashViewModel::class,
        storeProducer = { viewModelStore },
        extrasProducer = { defaultViewModelCreationExtras },
        factoryProducer = {
            // The component is kept for the lifetime of this fragment's scope
            val component: SplashComponent by scopedComponent {
                // The subcomponent declares no inputs, so create() takes no arguments.
                requireComponentFactory<SplashComponent.Factory>().create()
            }
            val splashViewModelFactory = component.splashViewModelFactory
            ViewModelSavedStateFactory(
                this,
                this.arguments,
                { splashViewModelFactory.create() }
            )
        }
    )
}

/*
 * Declares the Dagger subcomponent that lives for one activity, built from the TokenData passed to
 * its factory and wired by the context and navigation modules. It exposes activity-level view
 * model factories, factories for the splash and payment child subcomponents, and the feature
 * navigation map.
 */
package com.yandex.pay.token.di.activity

import com.yandex.pay.token.TokenData
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackBarViewModel
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.token.presentation.features.paymentflow.di.PaymentComponent
import com.yandex.pay.token.presentation.features.splash.di.SplashComponent
import com.yandex.pay.token.presentation.main.YPayTokenActivityViewModel
import dagger.BindsInstance
import dagger.Subcomponent

@ActivityScope
@Subcomponent(
    modules = [
        ActivityContextModule::class,
        NavigationModule::class,
    ],
)
internal abstract class ActivityComponent : BaseActivityComponent() {

    abstract val networkSnackBarViewModelFactory: NetworkSnackBarViewModel.Factory
    abstract val activityViewModelFactory: YPayTokenActivityViewModel.Factory

    abstract fun splashComponentFactory(): SplashComponent.Factory
    abstract fun paymentComponentFactory(): PaymentComponent.Factory

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance tokenData: TokenData): ActivityComponent
    }

    @ActivityScope
    abstract fun navigation(): Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>
}

/*
 * Dagger subcomponent that exposes the AuthViewModel factory, and a nested factory that builds the
 * component through the shared IComponentFactory contract.
 */
package com.yandex.pay.base.presentation.features.auth.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.base.presentation.features.auth.AuthViewModel
import dagger.Subcomponent

@Subcomponent
internal interface AuthComponent {

    val authViewModelFactory: AuthViewModel.Factory

    @Subcomponent.Factory
    interface Factory :
        IComponentFactory<AuthComponent>
}

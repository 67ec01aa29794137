/*
 * Hosts the auth screen: it builds its view model from a scoped DI component and turns the view
 * model's side effects into activity-result launches. Both launchers are obtained from the view
 * model in onCreate and are launched with the authScope currently held in the store state.
 */
package com.yandex.pay.base.presentation.features.auth

import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels

import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.componentFactory
import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.base.core.models.auth.OAuthScope
import com.yandex.pay.base.presentation.features.auth.di.AuthComponent
import com.yandex.pay.core.mvi.BaseFragment

import kotlin.properties.Delegates

internal class AuthFragment : BaseFragment<AuthUiState, AuthSideEffect>(
    R.layout.ypay_fragment_checkout_auth
) {
    override val viewModel: AuthViewModel by viewModels {
        val authComponent: AuthComponent by scopedComponent { componentFactory<AuthComponent.Factory>().create() }
        val authViewModelFactory = authComponent.authViewModelFactory
        // The savedStateHandle from this factory is passed straight to the injected AuthViewModel
        // factory.
        ViewModelSavedStateFactory(this, arguments) { savedStateHandle ->
            authViewModelFactory.create(savedStateHandle)
        }
    }
    /**
     * Delegates.notNull makes reading either launcher before onCreate assigns it throw
     * IllegalStateException.
     */
    private var authLauncher: ActivityResultLauncher<OAuthScope> by Delegates.notNull()
    private var selectUserLauncher: ActivityResultLauncher<OAuthScope> by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authLauncher = viewModel.authLauncher(this)
        selectUserLauncher = viewModel.selectUserLauncher(this)
    }

    /**
     * Only OpenYandexAuth and SelectUser are acted on; any other side effect is ignored.
     */
    override fun sideEffect(sideEffect: AuthSideEffect) {
        if (sideEffect == AuthSideEffect.OpenYandexAuth) {
            authLauncher.launch(viewModel.store.stateFlow.value.authScope)
        } else if (sideEffect == AuthSideEffect.SelectUser) {
            selectUserLauncher.launch(viewModel.store.stateFlow.value.authScope)
        }
    }
}

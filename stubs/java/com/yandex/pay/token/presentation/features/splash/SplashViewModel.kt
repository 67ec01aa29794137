// Stand-in: the splash screen's view model: signed-in users go to the payment, others sign in first.
package com.yandex.pay.token.presentation.features.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.auth.repositories.IAuthFacade
import com.yandex.pay.token.presentation.navigation.api.PaymentFeature
import com.yandex.pay.token.presentation.navigation.api.TokenAuthorizedFeature
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Sends the flow on from the splash screen. */
internal class SplashViewModel(
    private val router: FullscreenRouter,
    private val authFacade: IAuthFacade,
) : ViewModel() {
    init {
        viewModelScope.launch {
            when (authFacade.tokenState.first()) {
                IAuthFacade.TokenState.Authorized -> router.newRootChainFlow(PaymentFeature::class.java)
                IAuthFacade.TokenState.Empty -> router.newRootChainFlow(TokenAuthorizedFeature::class.java)
            }
        }
    }

    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<SplashViewModel>
}

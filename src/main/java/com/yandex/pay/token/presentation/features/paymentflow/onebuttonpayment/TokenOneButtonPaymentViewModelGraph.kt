/*
 * Runs the token checkout and reacts to the states it emits. `startPayment` collects the
 * interactor's `process()` flow in `viewModelScope`. Only an `Error` state leads anywhere: it
 * navigates through `FullscreenRouter` to the local result screen. The assisted factory takes no
 * runtime arguments.
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.models.paytoken.TokenCheckoutState
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor
import com.yandex.pay.token.presentation.navigation.screen.OneButtonPaymentScreens

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class TokenOneButtonPaymentViewModelGraph @AssistedInject constructor(
    private val tokenCheckoutInteractor: TokenCheckoutInteractor,
    private val router: FullscreenRouter,
) : ViewModel() {

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<TokenOneButtonPaymentViewModelGraph>

    internal fun startPayment() {
        /**
         * Each call launches a separate collection, which ends when the view model is cleared and
         * `viewModelScope` is cancelled.
         */
        viewModelScope.launch {
            // `distinctUntilChanged` drops equal back-to-back states, so `InProgress` followed by
            // `InProgress` is handled once.
            tokenCheckoutInteractor.process().distinctUntilChanged().collect(::paymentInteractor)
        }
    }


    /**
     * `NotStart`, `InProgress` and `Success` are accepted but cause no action here.
     */
    private fun paymentInteractor(state: TokenCheckoutState) {
        when (state) {
            TokenCheckoutState.NotStart -> Unit
            is TokenCheckoutState.Error -> {
                router.navToLocal(OneButtonPaymentScreens.ResultScreen.screenKey)
            }

            TokenCheckoutState.InProgress -> {
            }

            TokenCheckoutState.Success -> {
            }
        }
    }
}

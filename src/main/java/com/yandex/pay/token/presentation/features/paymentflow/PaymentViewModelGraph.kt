/*
 * Runs the token checkout flow and sends an error to the result screen. startPayment launches a
 * coroutine in viewModelScope, so it is cancelled when the ViewModel is cleared. The coroutine
 * collects the interactor's checkout states, drops states equal to the one before, and passes each
 * remaining state to paymentInteractor. Only an Error state navigates. Every other state,
 * including null, does nothing.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.models.paytoken.TokenCheckoutState
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor
import com.yandex.pay.token.presentation.navigation.screen.TokenPaymentScreens
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class PaymentViewModelGraph(
    private val tokenCheckoutInteractor: TokenCheckoutInteractor,
    private val router: FullscreenRouter
) : ViewModel() {

    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<PaymentViewModelGraph>

    /**
     * Collects checkout states and handles each distinct one.
     */
    internal fun startPayment() {
        /**
         * Each call to startPayment starts its own collection, so calling it twice handles every
         * state twice.
         */
        viewModelScope.launch {
            // distinctUntilChanged compares states by equality, so the same Error sent twice in a
            // row navigates only once.
            tokenCheckoutInteractor.process()
                .distinctUntilChanged()
                .collect { paymentInteractor(it) }
        }
    }

    internal fun paymentInteractor(state: TokenCheckoutState?) {
        when (state) {
            is TokenCheckoutState.Error -> router.navToLocal(TokenPaymentScreens.ResultScreen.screenKey)
            TokenCheckoutState.InProgress -> Unit
            is TokenCheckoutState.NotStart -> Unit
            TokenCheckoutState.Success -> Unit
            null -> Unit
        }
    }


}

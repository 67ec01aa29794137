// Stand-in: the one-button payment screen's view model: the bound card's order and its pay button.
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment

import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentActionHandler
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.ContentState
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.OneButtonScreenState
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.PaymentState
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.PaymentStep
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.SideEffect
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.UserDetailsState
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.token.TokenData

/** The one-button payment: the pay button starts the payment. */
internal class TokenOneButtonPaymentViewModel(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    tokenData: TokenData,
) : BaseViewModel<TokenOneButtonState, SideEffect>(
    TokenOneButtonState(
        OneButtonScreenState(
            userDetailsState = UserDetailsState.UserDetails("", null),
            contentState = ContentState.SuccessContent(null),
            paymentState = PaymentState.PaymentInfo(tokenData.amount, tokenData.currency, PaymentStep.Normal),
        ),
    ),
    storeConfig,
    router,
), IPaymentActionHandler {

    override fun onCheckoutClick() {
        intent {
            reducer {
                val payment = state.oneButtonScreenState.paymentState as PaymentState.PaymentInfo
                state.copy(oneButtonScreenState = state.oneButtonScreenState.copy(paymentState = payment.copy(paymentStep = PaymentStep.Processing)))
            }
            sideEffect(SideEffect.StartPaymentProcessor)
        }
    }

    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<TokenOneButtonPaymentViewModel>
}

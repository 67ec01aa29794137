// Stand-in: the one-button payment screen's state contract, side effects and payment steps.
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment

/** What a one-button payment screen's state holds. */
internal interface State {
    val oneButtonScreenState: OneButtonScreenState
}

/** One-off events of the one-button payment screen. */
internal sealed interface SideEffect {
    class Error(val errorMessage: Int, val icon: Int, val duration: Int) : SideEffect
    object StartPaymentProcessor : SideEffect
}

/** Where the payment stands. */
internal enum class PaymentStep { Loading, Normal, Processing, Error }

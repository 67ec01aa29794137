/*
 * Lists the one-off effects the payment screen can emit: start a payment, start a split payment
 * with a given plan, or show an error.
 */
package com.yandex.pay.base.presentation.features.payment

import com.yandex.pay.feature.splitview.model.SplitPlan

internal sealed interface PaymentSideEffect {

    object PaymentProcess : PaymentSideEffect

    data class SplitPaymentProcess(val splitPlan: SplitPlan) : PaymentSideEffect

    class Error(
        val errorMessage: Int,
        val icon: Int,
        val duration: Int,
    ) : PaymentSideEffect
}

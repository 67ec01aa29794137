/*
 * Declares the dependency component for the payment flow. It exposes one ViewModel factory each
 * for the payment, payment graph, result error, one-button payment and one-button payment graph
 * ViewModels. Callers get a ViewModel by reading the matching property.
 */
package com.yandex.pay.token.presentation.features.paymentflow.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.token.presentation.features.paymentflow.PaymentViewModel
import com.yandex.pay.token.presentation.features.paymentflow.PaymentViewModelGraph
import com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment.TokenOneButtonPaymentViewModel
import com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment.TokenOneButtonPaymentViewModelGraph
import com.yandex.pay.token.presentation.features.paymentflow.result.PaymentResultErrorViewModel

internal interface PaymentComponent {
    val paymentViewModelFactory: PaymentViewModel.Factory
    val paymentViewModelGraphFactory: PaymentViewModelGraph.Factory
    val paymentResultErrorViewModelFactory: PaymentResultErrorViewModel.Factory
    val tokenOneButtonPaymentViewModelFactory: TokenOneButtonPaymentViewModel.Factory
    /**
     * The property name puts Graph before ViewModel, the reverse of its type name, so callers must
     * use this spelling.
     */
    val tokenOneButtonPaymentGraphViewModelFactory: TokenOneButtonPaymentViewModelGraph.Factory

    /**
     * The component is built through this factory type, which fixes PaymentComponent as the type
     * it produces.
     */
    interface Factory : IComponentFactory<PaymentComponent>
}

/*
 * Hosts the token one-button payment screen and connects it to two view models built from the
 * `PaymentComponent` factories. The screen-level `viewModel` belongs to the fragment and handles
 * the bottom-bar actions. The graph-level `viewModelGraph` is stored in the
 * `token_one_button_payment_graph` back stack entry, so it outlives this fragment and runs the
 * payment. Both lookups call `getBackStackEntry`, which throws if that graph is not on the back
 * stack, so the fragment must be shown inside it.
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentActionHandler
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.BaseOneButtonPaymentFragment
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.token.R
import com.yandex.pay.token.presentation.features.paymentflow.di.PaymentComponent

internal class TokenOneButtonPaymentFragment :
    BaseOneButtonPaymentFragment<TokenOneButtonState>() {

    /**
     * With no `ownerProducer`, this view model is stored by the fragment itself and is cleared
     * when the fragment is finally destroyed.
     */
    override val viewModel: TokenOneButtonPaymentViewModel by viewModels(
        factoryProducer = {
            // The component lives as long as the payment nav graph back stack entry
            val component: PaymentComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.token_one_button_payment_graph)
            ) {
                paymentComponent
            }
            val factory = component.tokenOneButtonPaymentViewModelFactory
            ViewModelSavedStateFactory(this, arguments) { handle -> factory.create(handle) }
        }
    )

    // Shared across the nav graph: stored in the graph's back stack entry
    private val viewModelGraph: TokenOneButtonPaymentViewModelGraph by viewModels(
        ownerProducer = {
            findNavController().getBackStackEntry(R.id.token_one_button_payment_graph)
        },
        factoryProducer = {
            val component: PaymentComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.token_one_button_payment_graph)
            ) {
                // This uses the same back stack entry as the screen-level lookup, so both
                // factories come from the component scoped to that graph entry.
                paymentComponent
            }
            val factory = component.tokenOneButtonPaymentGraphViewModelFactory
            ViewModelSavedStateFactory(
                findNavController().getBackStackEntry(R.id.token_one_button_payment_graph),
                arguments
            ) { handle -> factory.create(handle) }
        }
    )

    override val bottomBarActionsHandler: IPaymentActionHandler
        get() = viewModel

    /**
     * Payment start goes to the graph view model, so the checkout collection runs in a scope that
     * the fragment's own view model store does not control.
     */
    override val onStartPaymentProcess: () -> Unit = {
        viewModelGraph.startPayment()
    }
}

/*
 * Payment screen of the token flow, built on the base payment fragment. It uses two view models.
 * The fragment-scoped one handles content, avatar, bottom-bar and checkout actions. The other is
 * stored in the token_payment_graph back stack entry and starts the payment. Both are built from a
 * PaymentComponent scoped to that same entry, so the lookups here depend on the entry being on the
 * back stack.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.componentFactory
import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.base.presentation.features.payment.BasePaymentFragment
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IAvatarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IBottomBarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentActionHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentContentActionsHandler
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.token.R
import com.yandex.pay.token.presentation.features.paymentflow.di.PaymentComponent

internal class PaymentFragment : BasePaymentFragment<State>() {

    // Fragment-scoped view model, built from the component bound to the payment graph entry
    override val viewModel: PaymentViewModel by viewModels {
        // This local delegate is read only when component is accessed below. The viewModels
        // factory lambda itself runs lazily, on first access of viewModel.
        val component: PaymentComponent by scopedComponent(
            findNavController().getBackStackEntry(R.id.token_payment_graph)
        ) {
            componentFactory<PaymentComponent.Factory>().create()
        }
        val paymentViewModelFactory = component.paymentViewModelFactory
        // The factory gets this fragment and its arguments. It passes the SavedStateHandle it gets
        // to the Dagger-built factory.
        ViewModelSavedStateFactory(this, arguments) { handle ->
            paymentViewModelFactory.create(handle)
        }
    }

    // View model shared across the payment graph, stored in the graph's back stack entry
    private val viewModelGraph: PaymentViewModelGraph by viewModels(
        ownerProducer = { findNavController().getBackStackEntry(R.id.token_payment_graph) }
    ) {
        val component: PaymentComponent by scopedComponent(
            findNavController().getBackStackEntry(R.id.token_payment_graph)
        ) {
            componentFactory<PaymentComponent.Factory>().create()
        }
        val paymentViewModelGraphFactory = component.paymentViewModelGraphFactory
        val backStackEntry = findNavController().getBackStackEntry(R.id.token_payment_graph)
        // Unlike viewModel, this uses the graph's back stack entry as the saved-state owner, to
        // match ownerProducer. The default arguments still come from this fragment.
        ViewModelSavedStateFactory(backStackEntry, arguments) { handle ->
            paymentViewModelGraphFactory.create(handle)
        }
    }

    /**
     * Every handler the base class asks for resolves to the same fragment-scoped view model.
     */
    override val contentActionsHandler: IPaymentContentActionsHandler get() = viewModel
    override val avatarActionsHandler: IAvatarActionsHandler get() = viewModel
    override val bottomBarActionsHandler: IBottomBarActionsHandler get() = viewModel
    protected val paymentActionsHandler: IPaymentActionHandler get() = viewModel

    override fun onStartPaymentProcess() {
        // Starting the payment goes to the graph-level view model, not to the fragment one.
        viewModelGraph.startPayment()
    }

    override fun onStartSplitPaymentProcess(splitPlan: SplitPlan) {
    }

    override fun onNewCardBound() {
        // Once a new card is bound, checkout runs again just as if the main button had been
        // pressed.
        viewModel.onCheckoutClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The click handler is set before super.onViewCreated runs. The main bottom-bar button
        // sends checkout to the view model through its IPaymentActionHandler interface.
        binding.ypayBottomBar.onMainButtonClick = {
            paymentActionsHandler.onCheckoutClick()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onContentLoadingComplete() {
        viewModel.onContentLoadingComplete()
    }

    override fun onOpenCartClick() {
        viewModel.onOpenCartClick()
    }
}

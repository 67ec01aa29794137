/*
 * Shows the payment error result screen. Once the view exists, it reveals the close and
 * back-to-shop buttons, and both call finish on the view model. It also fills a recycler with a
 * single row from getErrorCode. The view model is scoped to the token payment navigation graph.
 * Snackbar side effects from it are shown over the root view with their message resource and
 * duration.
 */
package com.yandex.pay.token.presentation.features.paymentflow.result

import android.os.Bundle
import android.view.View
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.yandex.pay.base.R.layout
import com.yandex.pay.base.architecture.boilerplates.viewBinding
import com.yandex.pay.base.architecture.boilerplates.viewmodel.injectedViewModel
import com.yandex.pay.base.databinding.YpayFragmentPaymentResultBinding
import com.yandex.pay.base.presentation.views.extentions.showSnackBar
import com.yandex.pay.base.utils.lazyUnsafe
import com.yandex.pay.core.design.extensions.setVisible
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.token.R.id
import com.yandex.pay.token.presentation.features.paymentflow.di.PaymentComponent

internal class PaymentResultErrorFragment :
    BaseFragment<Any, PaymentResultErrorSideEffect>(layout.ypay_fragment_payment_result) {

    override val viewModel: PaymentResultErrorViewModel by injectedViewModel(com.yandex.pay.token.R.id.token_payment_graph) { component: PaymentComponent ->
        component.paymentResultErrorViewModelFactory
    }

    private val binding by viewBinding(YpayFragmentPaymentResultBinding::bind)

    /**
     * Built on first use, then kept for the fragment instance's lifetime and reused whenever the
     * view is recreated.
     */
    private val adapter by lazyUnsafe {
        ListDelegationAdapter(
            errorCodeAdapterDelegate()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bindUi()
    }

    private fun YpayFragmentPaymentResultBinding.bindUi() {
        ypayClose.setVisible(true)
        ypayBackToShopButton.setVisible(true)

        ypayBackToShopButton.setOnClickListener { viewModel.finish() }
        ypayClose.setOnClickListener { viewModel.finish() }

        binding.bindAdapter()
    }

    private fun YpayFragmentPaymentResultBinding.bindAdapter() {
        val items = buildList<Any> {
            // The list holds exactly one entry, so the recycler shows a single row.
            add(viewModel.getErrorCode())
        }
        // Items are set before the adapter is attached, so the first layout already includes the
        // row.
        adapter.setItems(items)
        ypayPaymentResultRecycler.adapter = adapter
    }

    /**
     * The when is exhaustive because SnackBar is the only subtype of the sealed interface.
     */
    override fun sideEffect(sideEffect: PaymentResultErrorSideEffect) = when (sideEffect) {
        is PaymentResultErrorSideEffect.SnackBar -> showSnackBar(
            binding.root,
            getString(sideEffect.message),
            sideEffect.duration
        )
    }
}

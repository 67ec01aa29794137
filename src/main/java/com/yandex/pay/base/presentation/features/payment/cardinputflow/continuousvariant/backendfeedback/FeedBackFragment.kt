/*
 * Hosts the card-binding feedback screen. It binds the feedback layout, gets its FeedBackViewModel
 * from the continuous variant component, and sends the system back button to that view model
 * instead of the default pop.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.backendfeedback

import android.content.Context
import androidx.activity.addCallback
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel
import com.yandex.pay.base.architecture.boilerplates.viewBinding
import com.yandex.pay.base.databinding.YpayFragmentAddcardBackendFeedbackBinding
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.di.ContinueVariantComponent
import com.yandex.pay.core.mvi.BaseFragment

internal class FeedBackFragment : BaseFragment<State, Any>(R.layout.ypay_fragment_addcard_backend_feedback) {

    private val binding by viewBinding { YpayFragmentAddcardBackendFeedbackBinding.bind(it) }

    // The component is scoped to the card binding graph back stack entry
    override val viewModel: FeedBackViewModel by injectedViewModel(R.id.card_binding_continuous_graph) { component: ContinueVariantComponent ->
        component.feedBackViewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle and consumes every back press. Only an
        // Error state makes the view model navigate; during Loading, back does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackNavigate()
        }
    }
}

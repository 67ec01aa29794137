/*
 * Shows backend feedback in the return variant of the card input flow by reusing the base feedback
 * fragment's layout and behavior. It gets its view model from the component tied to the
 * return-variant navigation graph. Its own changes are to hide the close button and to show
 * snackbars on its own root view.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback

import android.os.Bundle
import android.view.View
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.BaseBackendFeedBackFragment
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent
import com.yandex.pay.base.presentation.views.extentions.showSnackBar

internal class ReturnVariantFeedBackFragment : BaseBackendFeedBackFragment() {

    // The view model factory comes from the component scoped to the return-variant nav graph
    override val viewModel: ReturnVariantFeedBackViewModel by injectedViewModel<ReturnVariantFeedBackViewModel, ReturnVariantComponent>(
        graphIdRes = R.id.card_binding_return
    ) {
        addCardBackendFeedBackViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated so that the binding is already set up. In this
        // variant the view model's close() does nothing.
        binding.ypayClose.visibility = View.GONE
    }

    override fun createSnackBar(message: String, duration: Int) {
        // Anchors each snackbar to this fragment's root view.
        showSnackBar(binding.root, message, duration)
    }
}

// Stand-in: the card check's result screen: a close button and the way back to a new try.
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback

import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.yandex.pay.base.R
import com.yandex.pay.base.databinding.YpayFragmentAddcardBackendFeedbackBinding
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.strings.R as StringsR

/** The card check's result: the card was declined; the user may try again or close. */
internal abstract class BaseBackendFeedBackViewModel(
    storeConfig: StoreConfig,
    router: Router,
    val sessionId: SessionId,
) : BaseViewModel<Unit, Unit>(Unit, storeConfig, router) {
    abstract fun restartFlow()

    abstract fun close()
}

/** Shows the card check's result and offers a new try. */
internal abstract class BaseBackendFeedBackFragment : BaseFragment<Unit, Unit>(R.layout.ypay_fragment_addcard_backend_feedback) {
    abstract override val viewModel: BaseBackendFeedBackViewModel

    protected lateinit var binding: YpayFragmentAddcardBackendFeedbackBinding
        private set

    abstract fun createSnackBar(message: String, duration: Int)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = YpayFragmentAddcardBackendFeedbackBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        binding.ypayClose.setOnClickListener { viewModel.close() }
        binding.ypayButton.setOnClickListener { viewModel.restartFlow() }
        createSnackBar(getString(StringsR.string.ypay_payment_error), Snackbar.LENGTH_LONG)
    }
}

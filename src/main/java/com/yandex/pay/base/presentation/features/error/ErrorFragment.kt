/*
 * Shows a fixed error screen that has no state and no side effects. Its main button and its back
 * control both call the view model's onBackPressed. The view model is built by ErrorComponent's
 * errorViewModelFactory, and the status bar colours are set here rather than taken from the base
 * class.
 */
package com.yandex.pay.base.presentation.features.error

import android.os.Bundle
import android.view.View
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel
import com.yandex.pay.base.architecture.boilerplates.viewBinding
import com.yandex.pay.base.databinding.YpayFragmentErrorBinding
import com.yandex.pay.base.presentation.features.error.di.ErrorComponent
import com.yandex.pay.core.design.extensions.isDarkMode
import com.yandex.pay.core.mvi.BaseFragment

internal class ErrorFragment : BaseFragment<Unit, Unit>(R.layout.ypay_fragment_error) {

    override val viewModel: ErrorViewModel by injectedViewModel<ErrorViewModel, ErrorComponent> {
        errorViewModelFactory
    }

    private val binding by viewBinding(YpayFragmentErrorBinding::bind)

    /**
     * Ignores both arguments: the colour is always ypay_default_50, and dark status-bar text is
     * requested only when the device is not in dark mode.
     */
    override fun setupStatusBar(statusBarColor: Int, isDarkText: Boolean) {
        super.setupStatusBar(
            com.yandex.pay.core.design.R.color.ypay_default_50,
            requireContext().resources.isDarkMode.not()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ypayErrorMainButton.setOnClickListener {
            viewModel.onBackPressed()
        }
        binding.ypayErrorBack.setOnClickListener {
            viewModel.onBackPressed()
        }

        super.onViewCreated(view, savedInstanceState)
    }
}

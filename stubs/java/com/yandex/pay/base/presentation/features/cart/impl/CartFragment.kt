// Stand-in: the cart screen: the order's summary and the way back.
package com.yandex.pay.base.presentation.features.cart.impl

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.databinding.YpayFragmentCartBinding

/** The cart screen. */
internal class CartFragment : Fragment(R.layout.ypay_fragment_cart) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = YpayFragmentCartBinding.bind(view)
        binding.ypayCartBackButton.setOnClickListener { findNavController().popBackStack() }
        binding.ypayCartMainButton.setOnClickListener { findNavController().popBackStack() }
    }
}

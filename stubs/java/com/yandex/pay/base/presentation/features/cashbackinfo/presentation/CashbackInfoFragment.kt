// Stand-in: the cashback screen: the plus points rows and the way back.
package com.yandex.pay.base.presentation.features.cashbackinfo.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.yandex.pay.base.R
import com.yandex.pay.base.databinding.YpayFragmentCashbackInfoBinding
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapter
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapterContract

/** The cashback screen. */
internal class CashbackInfoFragment : Fragment(R.layout.ypay_fragment_cashback_info) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = YpayFragmentCashbackInfoBinding.bind(view)
        binding.ypayCashbackRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.ypayCashbackRecyclerView.adapter = CashbackItemAdapter().apply {
            submitItems(listOf(CashbackItemAdapterContract.HeaderItem))
        }
        binding.ypayCashbackBackButton.setOnClickListener { findNavController().popBackStack() }
        binding.ypayCashbackMainButton.setOnClickListener { findNavController().popBackStack() }
    }
}

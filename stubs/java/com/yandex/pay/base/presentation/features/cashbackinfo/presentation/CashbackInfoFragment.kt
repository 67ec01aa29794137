// Stand-in: the cashback screen: the plus points the payment earns and the way back.
package com.yandex.pay.base.presentation.features.cashbackinfo.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.dagger.componentFactory
import com.yandex.pay.base.databinding.YpayFragmentCashbackInfoBinding
import com.yandex.pay.base.presentation.features.cashbackinfo.di.CashbackComponent
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapter
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapterContract
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapterContract.CashbackItemState
import kotlinx.coroutines.launch
import com.yandex.pay.strings.R as StringsR

/** The cashback screen: a header and the points the cashback use case gives, if any. */
internal class CashbackInfoFragment : Fragment(R.layout.ypay_fragment_cashback_info) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = YpayFragmentCashbackInfoBinding.bind(view)
        val adapter = CashbackItemAdapter()
        binding.ypayCashbackRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.ypayCashbackRecyclerView.adapter = adapter
        val cashback = componentFactory<CashbackComponent.Factory>().create().buttonCashbackUseCase
        viewLifecycleOwner.lifecycleScope.launch {
            cashback.execute().collect { result ->
                val points = result.getOrNull()?.value?.let {
                    CashbackItemState(CashbackItemState.State(it, StringsR.string.ypay_cashback_plus_title_pay, StringsR.string.ypay_cashback_plus_subtitle_pay))
                }
                adapter.submitItems(listOfNotNull(CashbackItemAdapterContract.HeaderItem, points))
            }
        }
        binding.ypayCashbackBackButton.setOnClickListener { findNavController().popBackStack() }
        binding.ypayCashbackMainButton.setOnClickListener { findNavController().popBackStack() }
    }
}

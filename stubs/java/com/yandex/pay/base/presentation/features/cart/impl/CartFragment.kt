// Stand-in: the cart screen: the order's items and total, and the way back.
package com.yandex.pay.base.presentation.features.cart.impl

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.dagger.componentFactory
import com.yandex.pay.base.databinding.YpayFragmentCartBinding
import com.yandex.pay.base.presentation.features.cart.impl.di.CartComponent
import com.yandex.pay.core.design.extensions.toPrice
import java.util.Currency

/** The cart screen: the order (one item, its id and amount) and its total. */
internal class CartFragment : Fragment(R.layout.ypay_fragment_cart) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = YpayFragmentCartBinding.bind(view)
        val order = componentFactory<CartComponent.Factory>().create().tokenData
        val total = order.amount.toPrice(requireContext(), Currency.getInstance(order.currency.toString()))
        binding.ypayCartSummary.ypayTextViewSum.text = total
        binding.ypayCartRecyclerData.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 1

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "${order.orderId} — $total"
            }
        }
        binding.ypayCartBackButton.setOnClickListener { findNavController().popBackStack() }
        binding.ypayCartMainButton.setOnClickListener { findNavController().popBackStack() }
    }
}

// Stand-in: the payment methods list's rows (split, carousel, plus card, saved cards, add card,
// unavailable split, loading) and its diff callback.
package com.yandex.pay.base.presentation.features.payment.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.presentation.views.card.AddNewCardItemView
import com.yandex.pay.base.presentation.views.card.CardLoaderView
import com.yandex.pay.core.widgets.payments.contracts.BasePaymentContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.payments.delegates.base.baseCardDelegate
import com.yandex.pay.core.widgets.plus.card.DefaultPlusCardView
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.core.widgets.plus.card.SmallPlusCardView
import com.yandex.pay.feature.splitview.databinding.YpayViewSplitBinding

private fun <V : View> viewOf(view: V) = ViewBinding { view }

private fun RecyclerView.showCards(cards: List<UserCardContract>, onCardClick: (UserCardInfo.Id) -> Unit) {
    layoutManager = LinearLayoutManager(context)
    adapter = ListDelegationAdapter<List<BasePaymentContract>>(baseCardDelegate(onCardClick)).apply { items = cards }
}

/** The split payment block. */
internal fun splitViewDelegate(
    onSplitClick: () -> Unit,
    onSplitEnableClick: () -> Unit,
    onSplitInfoClick: () -> Unit,
): AdapterDelegate<List<AdapterContract>> =
    adapterDelegateViewBinding<AdapterContract.SplitViewItem, AdapterContract, YpayViewSplitBinding>(
        { inflater, parent -> YpayViewSplitBinding.inflate(inflater, ConstraintLayout(parent.context)) },
    ) {
        binding.root.setOnClickListener { onSplitClick() }
        binding.ypaySplitSwitch.setOnClickListener { onSplitEnableClick() }
        binding.ypaySplitInfo.setOnClickListener { onSplitInfoClick() }
    }

/** The carousel of plus card, saved cards and the add-card row. */
internal fun carouselPaymentsItemsDelegate(
    onAddCardClick: () -> Unit,
    onPlusCardClick: (PlusCardInfo.Id) -> Unit,
    onCardClick: (UserCardInfo.Id) -> Unit,
): AdapterDelegate<List<AdapterContract>> =
    adapterDelegateViewBinding<AdapterContract.VerticalRecyclerPaymentsItems, AdapterContract, ViewBinding>(
        { _, parent -> viewOf(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }) },
    ) {
        bind {
            val root = binding.root as LinearLayout
            root.removeAllViews()
            item.plusCardContract?.let { plus ->
                root.addView(SmallPlusCardView(context).apply { render(plus.plusCardInfo); setup(onPlusCardClick) })
            }
            root.addView(RecyclerView(context).apply { showCards(item.userCardContracts, onCardClick) })
            item.addNewCardContract?.let { root.addView(AddNewCardItemView(context).apply { setOnClickListener { onAddCardClick() } }) }
        }
    }

/** The plus card row. */
internal fun plusCardDelegate(onPlusCardClick: (PlusCardInfo.Id) -> Unit): AdapterDelegate<List<AdapterContract>> =
    adapterDelegateViewBinding<AdapterContract.DefaultPlusCard, AdapterContract, ViewBinding>(
        { _, parent -> viewOf(DefaultPlusCardView(parent.context).apply { setup(onPlusCardClick) }) },
    ) {
        bind { (binding.root as DefaultPlusCardView).render(item.plusCardContract.plusCardInfo) }
    }

/** The saved cards. */
internal fun paymentMethodsDelegate(onCardClick: (UserCardInfo.Id) -> Unit): AdapterDelegate<List<AdapterContract>> =
    adapterDelegateViewBinding<AdapterContract.DefaultPaymentsItems, AdapterContract, ViewBinding>(
        { _, parent -> viewOf(RecyclerView(parent.context)) },
    ) {
        bind { (binding.root as RecyclerView).showCards(item.cardsList, onCardClick) }
    }

/** The add-card row. */
internal fun addPaymentMethodDelegate(onAddCardClick: () -> Unit): AdapterDelegate<List<AdapterContract>> =
    adapterDelegateViewBinding<AdapterContract.AddPaymentMethodList, AdapterContract, ViewBinding>(
        { _, parent -> viewOf(AddNewCardItemView(parent.context).apply { setOnClickListener { onAddCardClick() } }) },
    ) {}

/** The note that split payment is not available. */
internal fun unavailableSplitDelegate(): AdapterDelegate<List<AdapterContract>> =
    adapterDelegateViewBinding<AdapterContract.UnavailableSplit, AdapterContract, ViewBinding>(
        { _, parent -> viewOf(TextView(parent.context).apply { setText(com.yandex.pay.strings.R.string.ypay_card_unavailable) }) },
    ) {}

/** The loading placeholder. */
internal fun shimmerLoadingContent(): AdapterDelegate<List<AdapterContract>> =
    adapterDelegateViewBinding<AdapterContract.LoadingContentShimmer, AdapterContract, ViewBinding>(
        { _, parent -> viewOf(CardLoaderView(parent.context)) },
    ) {}

/** Rows are the same when they are equal. */
internal class PaymentAdapterCallback : DiffUtil.ItemCallback<AdapterContract>() {
    override fun areItemsTheSame(oldItem: AdapterContract, newItem: AdapterContract): Boolean =
        oldItem::class == newItem::class

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: AdapterContract, newItem: AdapterContract): Boolean = oldItem == newItem
}

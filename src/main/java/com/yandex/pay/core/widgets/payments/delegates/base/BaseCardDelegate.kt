/*
 * Builds a list adapter delegate that draws the UserCardContract items of a BasePaymentContract
 * list as card rows. The view binding is inflated once per view holder, and the bind block fills
 * in every view each time an item is bound, so a reused row keeps no text or icon from the card it
 * showed before. A click anywhere on the row reports the card's id to the handler passed in, which
 * decides what selecting a card means.
 */
package com.yandex.pay.core.widgets.payments.delegates.base

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.core.design.extensions.getCompatDrawable
import com.yandex.pay.core.design.extensions.loadImage
import com.yandex.pay.core.widgets.databinding.YpayBaseCardDelegateBinding
import com.yandex.pay.core.widgets.payments.contracts.BasePaymentContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.strings.R

public fun baseCardDelegate(
    cardSelectionHandler: (UserCardInfo.Id) -> Unit,
): AdapterDelegate<List<BasePaymentContract>> {
    return adapterDelegateViewBinding<UserCardContract, BasePaymentContract, YpayBaseCardDelegateBinding>(
        { inflater, parent -> YpayBaseCardDelegateBinding.inflate(inflater, parent, false) },
    ) {
        bind {
            binding.root.setOnClickListener { cardSelectionHandler(item.stateView.cardId) }

            binding.ypayCardInfo.text = context.getString(
                R.string.ypay_card_with_last4,
                item.stateView.last4Digits,
            )

            with(binding.ypayCardLogo) {
                // Passes the bank logo URL, which is null when the card has no logo or the logo
                // has no URL, together with the card's network image value.
                loadImage(item.stateView.bankLogo?.lightLogoUrl, item.stateView.cardNetworkImageRes)
            }

            // SELECTED and UNSELECTED differ only in the radio icon, while LOCKED also swaps the
            // plain network name for a shop-does-not-accept message built from it.
            when (item.accessoryState) {
                UserCardInfo.AccessoryState.SELECTED -> {
                    binding.ypayCardNetwork.text = item.stateView.cardNetwork
                    binding.ypayRadioAccessoryState.setImageDrawable(
                        context.getCompatDrawable(com.yandex.pay.core.design.R.drawable.ypay_ic_card_item_radio_checked),
                    )
                }
                UserCardInfo.AccessoryState.UNSELECTED -> {
                    binding.ypayCardNetwork.text = item.stateView.cardNetwork
                    binding.ypayRadioAccessoryState.setImageDrawable(
                        context.getCompatDrawable(com.yandex.pay.core.design.R.drawable.ypay_ic_card_item_radio_not_checked),
                    )
                }
                UserCardInfo.AccessoryState.LOCKED -> {
                    binding.ypayCardNetwork.text = context.getString(
                        R.string.ypay_shop_not_accept_card,
                        item.stateView.cardNetwork,
                    )
                    binding.ypayRadioAccessoryState.setImageDrawable(
                        context.getCompatDrawable(com.yandex.pay.core.design.R.drawable.ypay_ic_card_item_radio_locked),
                    )
                }
            }
        }
    }
}

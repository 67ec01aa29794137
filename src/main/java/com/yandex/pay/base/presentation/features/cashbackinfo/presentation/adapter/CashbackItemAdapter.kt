/*
 * Shows the cashback screen list by routing each item to the header, cashback or
 * loyalty-conditions delegate.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

internal class CashbackItemAdapter : ListDelegationAdapter<List<Any>>(
    listHeaderItemDelegate(),
    listCashbackItemDelegate(),
    listLoyaltyConditionsItemDelegate()
) {

    fun submitItems(items: List<Any>) {
        this.items = items
        // Every row is redrawn because the list is fully replaced without diffing.
        notifyDataSetChanged()
    }

}

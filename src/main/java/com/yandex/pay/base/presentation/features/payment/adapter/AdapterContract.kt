/*
 * Defines the closed set of row models the payment list shows: a loading shimmer, split states,
 * card groups and an add-payment-method row. Because the interface is sealed, a `when` over a row
 * can cover each case without an else branch.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import com.yandex.pay.core.widgets.payments.contracts.AddNewCardContract
import com.yandex.pay.core.widgets.payments.contracts.PlusCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.feature.splitview.model.SplitViewState

internal sealed interface AdapterContract {

    object LoadingContentShimmer : AdapterContract

    /**
     * This is not a data class, so equals is identity and two separate instances never compare
     * equal.
     */
    class UnavailableSplit : AdapterContract

    data class SplitViewItem(val state: SplitViewState) : AdapterContract

    /**
     * The Plus card and add-new-card entries are nullable, so either may be absent.
     */
    data class VerticalRecyclerPaymentsItems(
        val plusCardContract: PlusCardContract?,
        val userCardContracts: List<UserCardContract>,
        val addNewCardContract: AddNewCardContract?
    ) : AdapterContract

    data class AddPaymentMethodList(val isSelected: Boolean = false) : AdapterContract

    data class DefaultPaymentsItems(val cardsList: List<UserCardContract>) : AdapterContract

    data class DefaultPlusCard(val plusCardContract: PlusCardContract) : AdapterContract
}

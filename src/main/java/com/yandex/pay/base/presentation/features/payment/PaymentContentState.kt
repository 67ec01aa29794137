/*
 * Holds the immutable state of the payment screen: whether it shows content or is loading, the
 * selected payment method, the user's cards and the summary, plus optional split, Plus card and
 * unavailable-split data.
 */
package com.yandex.pay.base.presentation.features.payment

import com.yandex.pay.base.presentation.views.payment.SummaryItemStateView
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.feature.splitview.model.SplitViewState

internal data class PaymentContentState(
    val stateView: StateView,
    val selectedPaymentMethod: SelectedPaymentMethod,
    val splitViewState: SplitViewState? = null,
    val plusCard: PlusCardInfo? = null,
    val cards: List<UserCardInfo>,
    val summaryState: SummaryItemStateView,
    val unavailableSplit: UnavailableSplit? = null,
    val lockedCards: Set<UserCardInfo.Id> = emptySet(),
) {

    enum class StateView {
        CONTENT,
        LOADING,
    }

    class UnavailableSplit

    companion object {
        /**
         * Starting state: loading, no cards, NewCard selected, and the optional fields left at
         * their defaults (null split, Plus card and unavailable split; no locked cards).
         */
        val DEFAULT_STATE = PaymentContentState(
            stateView = StateView.LOADING,
            cards = listOf(),
            selectedPaymentMethod = SelectedPaymentMethod.NewCard,
            summaryState = SummaryItemStateView.DEFAULT_STATE,
        )
    }
}

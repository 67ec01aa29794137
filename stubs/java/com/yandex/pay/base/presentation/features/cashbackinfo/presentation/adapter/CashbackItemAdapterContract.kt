// Stand-in: the cashback screen's rows.
package com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter

/** Rows of the cashback screen. */
internal object CashbackItemAdapterContract {
    /** The points a payment earns, with this month's limit if any. */
    data class CashbackItemState(val state: State) {
        data class State(
            val amount: Int,
            val titleTextId: Int,
            val subtitleTextId: Int,
            val cashbackLimitState: CashbackLimitState? = null,
        )

        /** Points earned this [month] out of [limit]. */
        data class CashbackLimitState(val progress: Int, val limit: Int, val month: String)
    }

    /** The loyalty programme's conditions link. */
    data class LoyaltyConditionsItemState(val onItemClicked: () -> Unit)

    object HeaderItem
}

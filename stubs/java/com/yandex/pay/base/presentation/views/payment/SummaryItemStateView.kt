// Stand-in: what the order summary shows.
package com.yandex.pay.base.presentation.views.payment

import com.yandex.pay.base.api.CurrencyCode

/** What the order summary shows: merchant, number of products and total. */
internal data class SummaryItemStateView(
    val state: State,
    val merchantName: String?,
    val countProducts: Int,
    val isEnabled: Boolean,
    val orderSum: String,
    val currencyCode: CurrencyCode,
) {
    /** Shown, or still loading. */
    enum class State { NORMAL, LOADING }

    companion object {
        val DEFAULT_STATE = SummaryItemStateView(State.LOADING, null, 0, false, "0", CurrencyCode.RUB)
    }
}

/*
 * Holds the data a card view renders: an id, one of four display States, an optional logo URL and
 * a fallback drawable.
 */
package com.yandex.pay.core.widgets.plus.card

import com.yandex.pay.core.design.R

data class PlusCardInfo(
    val cardId: Id,
    val state: State,
    val cardAmount: Amount? = null,
    val cashback: Cashback? = null,
    val logoUrl: String? = null,
    val cardNetworkImageRes: Int = R.drawable.ypay_ic_mir,
) {

    interface State {
        object Content : State
        data class Unavailable(
            val sublineReasonText: String? = null,
        ) : State

        object NeedOpen : State
        object Error : State
    }

    class Amount
    class Cashback

    data class Id(val value: String)

    companion object {
        /**
         * Placeholder card that both views render before real data arrives, so they start in the
         * Error look.
         */
        val DEFAULT_STATE = PlusCardInfo(
            cardId = Id(value = ""),
            state = State.Error,
        )
    }
}

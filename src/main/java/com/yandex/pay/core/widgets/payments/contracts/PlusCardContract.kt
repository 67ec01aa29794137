/*
 * Wraps a PlusCardStateView so it can sit in both the payment list and the carousel, and two
 * contracts are equal exactly when their wrapped state views are equal.
 */
package com.yandex.pay.core.widgets.payments.contracts

import com.yandex.pay.core.widgets.plus.card.PlusCardStateView

public class PlusCardContract(
    public val plusCardInfo: PlusCardStateView,
) : BasePaymentContract, CarouselContract {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlusCardContract) return false

        if (plusCardInfo != other.plusCardInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return plusCardInfo.hashCode()
    }

    override fun toString(): String {
        return "PlusCardContract(plusCardInfo=$plusCardInfo)"
    }

}

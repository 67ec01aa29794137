/*
 * Pairs a card's details with how its accessory is shown, for both the payment list and the
 * carousel; equality and hashing cover both fields, so changing only the accessory state makes a
 * new contract unequal to the old one.
 */
package com.yandex.pay.core.widgets.payments.contracts

public class UserCardContract(
    public val stateView: UserCardInfo,
    public val accessoryState: UserCardInfo.AccessoryState,
) : BasePaymentContract, CarouselContract {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCardContract) return false

        if (stateView != other.stateView) return false
        if (accessoryState != other.accessoryState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stateView.hashCode()
        result = 31 * result + accessoryState.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserCardContract(stateView=$stateView, accessoryState=$accessoryState)"
    }

}

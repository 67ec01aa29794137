/*
 * A carousel entry for adding a new card, compared by its selection flag rather than by identity.
 */
package com.yandex.pay.core.widgets.payments.contracts

public class AddNewCardContract : CarouselContract {

    public var isSelected: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddNewCardContract) return false

        return isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        // Equal instances share a hash: true gives 1 and false gives 0.
        return if (isSelected) 1 else 0
    }

    override fun toString(): String {
        return "AddNewCardContract(isSelected=$isSelected)"
    }

}

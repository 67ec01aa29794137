/*
 * Holds the display data of a saved user card: an id, an optional bank logo, the last four digits,
 * the network name and an Int used for the network image. Equality, hashing and the text form are
 * written by hand across all five fields, in the manner of a data class. The nested Id and
 * BankLogo follow the same pattern, so whole cards compare by value down to their parts.
 */
package com.yandex.pay.core.widgets.payments.contracts

public class UserCardInfo(
    public val cardId: Id,
    public val bankLogo: BankLogo?,
    public val last4Digits: String,
    public val cardNetwork: String,
    public val cardNetworkImageRes: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCardInfo) return false

        if (cardId != other.cardId) return false
        if (bankLogo != other.bankLogo) return false
        if (last4Digits != other.last4Digits) return false
        if (cardNetwork != other.cardNetwork) return false
        if (cardNetworkImageRes != other.cardNetworkImageRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardId.hashCode()
        // A null bankLogo hashes as 0, which matches equals, where two null logos count as equal.
        result = 31 * result + (bankLogo?.hashCode() ?: 0)
        result = 31 * result + last4Digits.hashCode()
        result = 31 * result + cardNetwork.hashCode()
        result = 31 * result + cardNetworkImageRes.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserCardInfo(cardId=$cardId, bankLogo=$bankLogo, last4Digits=$last4Digits, " +
                "cardNetwork=$cardNetwork, cardNetworkImageRes=$cardNetworkImageRes)"
    }

    /**
     * Wraps the card's string identifier; the card delegate hands it to the selection handler when
     * a row is clicked.
     */
    public class Id(public val value: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Id) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return "Id(value=$value)"
        }

    }

    public class BankLogo(
        public val lightLogoUrl: String?,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BankLogo) return false

            if (lightLogoUrl != other.lightLogoUrl) return false

            return true
        }

        override fun hashCode(): Int {
            // A null URL hashes as 0, so logos without a URL are equal and share a hash.
            return lightLogoUrl?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "BankLogo(lightLogoUrl=$lightLogoUrl)"
        }

    }

    public enum class AccessoryState {
        SELECTED, UNSELECTED, LOCKED
    }

}

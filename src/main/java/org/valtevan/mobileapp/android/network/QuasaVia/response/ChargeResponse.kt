/*
 * Charge result with hand-written value equality, hashing and text form over Success, Message and
 * Model.
 */
package org.valtevan.mobileapp.android.network.QuasaVia.response

class ChargeResponse(
    private val Success: Boolean,
    val Message: String?,
    info: ExtendedInfo?
) {

    val Model: ExtendedInfo? = info

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChargeResponse) return false

        if (Success != other.Success) return false
        if (Message != other.Message) return false
        // ExtendedInfo is a plain class without equals, so Model matches only when both refer to
        // the same instance, even if amounts are equal.
        if (Model != other.Model) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: Success true with null Message and Model gives 1, then 31, then 961.
        var result = if (Success) 1 else 0
        result = 31 * result + (Message?.hashCode() ?: 0)
        result = 31 * result + (Model?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChargeResponse(Success=$Success, Message=$Message, Model=$Model)"
    }
}

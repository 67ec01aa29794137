// Stand-in: the token API's public value types, with the members the given files use.
package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.base.api.CurrencyCode
import kotlinx.parcelize.Parcelize

/** The merchant as the host app names it. */
public data class MerchantData(val id: String, val name: String, val url: String? = null)

/** How a card may be authorised. */
public enum class AuthMethod { PanOnly, CloudToken }

/** A payment card network. */
public enum class CardNetwork { AMEX, DISCOVER, JCB, MASTERCARD, VISA, MIR, UNIONPAY, UZCARD, MAESTRO, VISAELECTRON, HUMOCARD, UNKNOWN }

/** The pay service environment. */
public enum class YPayApiEnvironment { PROD, SANDBOX }

/** The kind of method a payment was authorised with. */
public enum class PaymentMethodType { CARD }

/** Colour scheme of the pay button; SYSTEM follows the device. */
public enum class YPayButtonColorScheme { LIGHT, DARK, SYSTEM }

/** The payment to authorise: the order and its amount. */
@Parcelize
public data class TokenData(val orderId: String, val amount: String, val currency: CurrencyCode) : Parcelable

/** Identifies a payment session. */
@Parcelize
public data class PaymentSessionKey(val value: String) : Parcelable

/** Session settings the host may force: session id, merchant origin and a sign-in token. */
@Parcelize
public data class HiddenConfig(
    val sessionId: String? = null,
    val merchantOrigin: String? = null,
    val oAuthToken: String? = null,
) : Parcelable

/** The authorised payment's token for the merchant's back end. */
public class PaymentToken(public val value: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    override fun equals(other: Any?): Boolean = other is PaymentToken && other.value == value

    override fun hashCode(): Int = value.hashCode()

    public companion object CREATOR : Parcelable.Creator<PaymentToken> {
        override fun createFromParcel(source: Parcel): PaymentToken = PaymentToken(source.readString()!!)
        override fun newArray(size: Int): Array<PaymentToken?> = arrayOfNulls(size)
    }
}

/** The payer's billing contact. */
public class BillingContact(public val email: String?, public val phone: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(phone)
    }

    override fun equals(other: Any?): Boolean = other is BillingContact && other.email == email && other.phone == phone

    override fun hashCode(): Int = email.hashCode() * 31 + phone.hashCode()

    public companion object CREATOR : Parcelable.Creator<BillingContact> {
        override fun createFromParcel(source: Parcel): BillingContact = BillingContact(source.readString(), source.readString())
        override fun newArray(size: Int): Array<BillingContact?> = arrayOfNulls(size)
    }
}

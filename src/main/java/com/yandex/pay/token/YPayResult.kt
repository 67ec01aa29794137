package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable

/**
 * Yandex Pay payment token result.
 */
public sealed interface YPayResult : Parcelable {
    /**
     * Positive payment token result as result of successful payment authorization
     * process.
     *
     * @property [paymentToken] Authorized payment data token to be sent to merchant backend.
     * @property [paymentMethodType] Type of authorized payment method
     * @property [lastFourDigits] Last four digits of payment card number
     * @property [cardNetwork] Payment card network.
     * @property [billingContact] user's billing contact
     */
    public data class Success(
        val paymentToken: PaymentToken,
        val paymentMethodType: PaymentMethodType,
        val lastFourDigits: String?,
        val cardNetwork: CardNetwork?,
        val billingContact: BillingContact?,
    ) : YPayResult {

        override fun describeContents(): Int = 0

        /**
         * Write order must match createFromParcel exactly. Each nullable field except
         * lastFourDigits is preceded by an int flag: 0 for null, 1 for present.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            paymentToken.writeToParcel(out, flags)
            // Enums travel by name and are rebuilt with valueOf, so a name the reading side does
            // not know throws.
            writeString(paymentMethodType.name)
            // writeString accepts null and readString returns it, so lastFourDigits needs no flag.
            writeString(lastFourDigits)
            if (cardNetwork == null) writeInt(0)
            else {
                writeInt(1)
                writeString(cardNetwork.name)
            }
            if (billingContact == null) writeInt(0)
            else {
                writeInt(1)
                billingContact.writeToParcel(out, flags)
            }
        }

        public companion object CREATOR : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success = with(parcel) {
                Success(
                    PaymentToken.CREATOR.createFromParcel(parcel),
                    PaymentMethodType.valueOf(parcel.readString()!!),
                    readString(),
                    if (parcel.readInt() == 0) null else CardNetwork.valueOf(readString()!!),
                    if (parcel.readInt() == 0) null else BillingContact.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
        }
    }

    /**
     * Local error occurred, operation terminated.
     *
     * @property [errorMsg] error message
     */
    public data class Failure(val errorMsg: String) : YPayResult {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) =
            out.writeString(errorMsg)

        public companion object CREATOR : Parcelable.Creator<Failure> {
            // errorMsg is non-null, so a null string read here throws.
            override fun createFromParcel(parcel: Parcel): Failure = Failure(parcel.readString()!!)
            override fun newArray(size: Int): Array<Failure?> = arrayOfNulls(size)
        }
    }

    /**
     * Operation cancelled.
     */
    public object Cancelled : YPayResult {
        @JvmField
        public val CREATOR: Parcelable.Creator<Cancelled> = Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1) // placeholder value, read back and discarded by Creator
        }

        public class Creator : Parcelable.Creator<Cancelled> {
            override fun createFromParcel(parcel: Parcel): Cancelled {
                // Consuming the placeholder keeps the parcel read position aligned with what
                // writeToParcel wrote.
                parcel.readInt()
                return Cancelled
            }

            override fun newArray(size: Int): Array<Cancelled?> = arrayOfNulls(size)
        }
    }
}

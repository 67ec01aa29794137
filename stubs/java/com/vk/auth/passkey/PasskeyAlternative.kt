// Stand-in for the VK SDK's choice offered when a passkey sign-in fails.
package com.vk.auth.passkey

import android.os.Parcel
import android.os.Parcelable

/** The other way in offered next to a passkey. */
enum class PasskeyAlternative : Parcelable {
    PHONE, RESTORE, PASSWORD, PASSWORD_ONLY, METHOD_SELECTOR;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object CREATOR : Parcelable.Creator<PasskeyAlternative> {
        override fun createFromParcel(source: Parcel): PasskeyAlternative = valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<PasskeyAlternative?> = arrayOfNulls(size)

        /** When the passkey is the account's only factor the way out is restoring access, else another method. */
        fun forSdkFlow(isUniqueFactor: Boolean) = if (isUniqueFactor) RESTORE else METHOD_SELECTOR
    }
}

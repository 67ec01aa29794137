/*
 * Carries the login, sid, alternative, web screen and phone flag into the passkey check fragment
 * through its argument bundle. It uses hand-written Parcelable code.
 */
package com.vk.auth.passkey

import android.os.Parcel
import android.os.Parcelable
import com.vk.auth.passkey.web.PasskeyWebAuthScreen

data class PasskeyCheckInfo(
    val login: String,
    val sid: String,
    val alternative: PasskeyAlternative,
    val passkeyWebScreen: PasskeyWebAuthScreen,
    val isLoginPhone: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel. The alternative is written inline by its own
     * writeToParcel, the enum is stored by name, and the Boolean is stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login)
        parcel.writeString(sid)
        alternative.writeToParcel(parcel, flags)
        parcel.writeString(passkeyWebScreen.name)
        parcel.writeInt(if (isLoginPhone) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PasskeyCheckInfo> {
        /**
         * Reads fields in the order they were written. valueOf throws on an unknown screen name,
         * and any nonzero Int becomes true.
         */
        override fun createFromParcel(parcel: Parcel): PasskeyCheckInfo {
            return PasskeyCheckInfo(
                login = parcel.readString()!!,
                sid = parcel.readString()!!,
                alternative = PasskeyAlternative.CREATOR.createFromParcel(parcel),
                passkeyWebScreen = PasskeyWebAuthScreen.valueOf(parcel.readString()!!),
                isLoginPhone = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PasskeyCheckInfo?> {
            return arrayOfNulls(size)
        }
    }
}

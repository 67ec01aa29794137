// Stand-in for the VK SDK's user id value type.
package com.vk.dto.common.id

import android.os.Parcel
import android.os.Parcelable

/** A VK user (or group, when negative) id. */
data class UserId(val value: Long) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeLong(value)
    override fun toString(): String = value.toString()

    companion object {
        @JvmField
        val DEFAULT = UserId(0)

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserId> {
            override fun createFromParcel(source: Parcel) = UserId(source.readLong())
            override fun newArray(size: Int) = arrayOfNulls<UserId>(size)
        }
    }
}

package org.valtevan.mobileapp.android.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Destitute(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,

    @NonNull
    val destituteId: Int,
    val childName: String?,
    val image400X400Url: Uri?,
    val letterDate: String?,
    val letterTitle: String?,
    val notEnoughMoney: Int,
    val price: Int,
    val template: String = "Default",
    val hasAudio: Int = 0,
    var customPrice: Int = 0,
    val audioURL: String?,
    val tickPrice: Int
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        return other is Destitute && destituteId == other.destituteId
    }

    override fun hashCode(): Int {
        return destituteId.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Destitute(id=$id, destituteId=$destituteId, childName=$childName, image400X400Url=$image400X400Url, letterDate=$letterDate, letterTitle=$letterTitle, notEnoughMoney=$notEnoughMoney, price=$price, template=$template, hasAudio=$hasAudio, customPrice=$customPrice, audioURL=$audioURL, tickPrice=$tickPrice)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match the reads in createFromParcel; moving or adding a field in
        // only one place shifts every later value.
        parcel.writeInt(id)
        parcel.writeInt(destituteId)
        parcel.writeString(childName)
        parcel.writeParcelable(image400X400Url, flags)
        parcel.writeString(letterDate)
        parcel.writeString(letterTitle)
        parcel.writeInt(notEnoughMoney)
        parcel.writeInt(price)
        parcel.writeString(template)
        parcel.writeInt(hasAudio)
        parcel.writeInt(customPrice)
        parcel.writeString(audioURL)
        parcel.writeInt(tickPrice)
    }

    companion object CREATOR : Parcelable.Creator<Destitute> {
        override fun createFromParcel(parcel: Parcel): Destitute {
            return Destitute(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable(Destitute::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Destitute?> {
            return arrayOfNulls(size)
        }
    }


}

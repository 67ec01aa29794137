/*
 * Holds the data that starts a password check: the displayed user details, an optional token and
 * the fullscreen flag. It writes and reads that data through Serializer so it can travel as a
 * parcelable.
 */
package com.vk.auth.ui.checkaccess

import com.vk.core.serialize.Serializer

class PasswordCheckInitStructure(
    val userName: String,
    val maskedPhone: String,
    val userAvatarLink: String?,
    val satToken: String?,
    val isFullscreenFlow: Boolean,
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        with(s) {
            writeString(userName)
            writeString(maskedPhone)
            writeString(userAvatarLink)
            writeString(satToken)
            writeBoolean(isFullscreenFlow)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<PasswordCheckInitStructure> = object : Serializer.Creator<PasswordCheckInitStructure> {
            override fun newArray(size: Int): Array<PasswordCheckInitStructure?> {
                return arrayOfNulls(size)
            }

            // Reads the fields in exactly the order serializeTo writes them. userName and
            // maskedPhone are forced non-null, so a stream holding null in either place throws a
            // NullPointerException.
            override fun createFromSerializer(s: Serializer): PasswordCheckInitStructure {
                return PasswordCheckInitStructure(
                    userName = s.readString()!!,
                    maskedPhone = s.readString()!!,
                    userAvatarLink = s.readString(),
                    satToken = s.readString(),
                    isFullscreenFlow = s.readBoolean()
                )
            }
        }
    }
}

/*
 * Carries a silent token, its UUID and a list of provider info as a VkAskPasswordData variant that
 * can be written to a Serializer and rebuilt from one by CREATOR.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer
import com.vk.silentauth.SilentTokenProviderInfo

class VkExtendSilentTokenData(
    val silentToken: String,
    val silentTokenUuid: String,
    val silentTokenProviderInfoItems: List<SilentTokenProviderInfo>
) : VkAskPasswordData() {

    override fun serializeTo(s: Serializer) {
        // Fields are written in this order and CREATOR reads them back in the same order; changing
        // one side alone corrupts the restored object.
        s.writeString(silentToken)
        s.writeString(silentTokenUuid)
        s.writeParcelableList(silentTokenProviderInfoItems)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkExtendSilentTokenData> {
            override fun createFromSerializer(s: Serializer): VkExtendSilentTokenData {
                // The !! calls make restoring fail with a NullPointerException if either string
                // reads back as null.
                return VkExtendSilentTokenData(
                    silentToken = s.readString()!!,
                    silentTokenUuid = s.readString()!!,
                    silentTokenProviderInfoItems = s.readParcelableList(
                        SilentTokenProviderInfo::class.java.classLoader
                    ),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<VkExtendSilentTokenData>(size)
        }
    }
}

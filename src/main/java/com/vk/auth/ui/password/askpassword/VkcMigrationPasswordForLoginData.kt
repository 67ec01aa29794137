/*
 * Holds an sid and an optional user as a VkAskPasswordData variant, written field by field and
 * rebuilt by CREATOR in the same order.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer

class VkcMigrationPasswordForLoginData(
    val sid: String,
    val user: VkAskPasswordData.User?
) : VkAskPasswordData() {

    override fun serializeTo(s: Serializer) {
        s.writeString(sid)
        // user may be null; it is written as a parcelable and read back with the User class
        // loader.
        s.writeParcelable(user)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkcMigrationPasswordForLoginData> {
            override fun createFromSerializer(s: Serializer): VkcMigrationPasswordForLoginData {
                return VkcMigrationPasswordForLoginData(
                    sid = s.readString()!!,
                    user = s.readParcelable(VkAskPasswordData.User::class.java.classLoader)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<VkcMigrationPasswordForLoginData>(size)
        }
    }
}

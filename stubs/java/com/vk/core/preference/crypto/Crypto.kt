// Stand-ins for the VK SDK's encrypted preference storage and its key handling.
package com.vk.core.preference.crypto

import android.content.Context
import android.content.SharedPreferences

/** Encrypts and decrypts small values. */
interface EncryptionManager {
    fun encrypt(key: String, data: ByteArray): ByteArray
    fun decrypt(key: String, data: ByteArray): ByteArray
}

/** Preferences whose values are kept encrypted; here backed by plain private preferences. */
open class SafeEncryptedPreferences(context: Context, name: String) {
    protected val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun remove(key: String) = prefs.edit().remove(key).apply()
    fun contains(key: String): Boolean = prefs.contains(key)
}

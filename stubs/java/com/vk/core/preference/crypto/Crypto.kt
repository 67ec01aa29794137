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
    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)
    fun edit(): SharedPreferences.Editor = prefs.edit()
    /** Loads the values ahead of the first read (nothing to load here). */
    fun warmUp() {}
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun remove(key: String) = prefs.edit().remove(key).apply()
    fun contains(key: String): Boolean = prefs.contains(key)
}

/** Marks, per storage name, that values were moved into encrypted storage. */
class EncryptedPreferenceMigration(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("vk_encrypted_migration", Context.MODE_PRIVATE)

    fun isMigrated(name: String): Boolean = prefs.getBoolean(name, false)

    /** Moves the plain values of [name] whose keys pass [filter] into [target], then marks [name] done. */
    fun migrate(name: String, filter: (String) -> Boolean, target: SafeEncryptedPreferences) {
        val editor = target.edit()
        prefs.all.filterKeys { it != name && filter(it) }.forEach { (key, value) -> editor.putString(key, value?.toString()) }
        editor.apply()
        prefs.edit().putBoolean(name, true).apply()
    }
}

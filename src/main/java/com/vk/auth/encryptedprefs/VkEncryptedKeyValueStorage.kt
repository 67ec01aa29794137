/*
 * Keeps the VK SDK's key-value data in an encrypted preferences store named "VkEncryptedStorage",
 * reading and writing it through get, put and remove. The constructor first sets up Preference
 * with the app version code. It then, only while the migration helper reports this store as not
 * migrated, moves every VKAccessToken key found in the plain VKPreferencesKeyValueStorage into the
 * encrypted store and removes it from the plain one. Finally it runs the helper's migration
 * limited to those keys.
 */
package com.vk.auth.encryptedprefs

import android.content.Context
import android.content.SharedPreferences
import com.vk.api.sdk.VKKeyValueStorage
import com.vk.api.sdk.VKPreferencesKeyValueStorage
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.core.preference.Preference
import com.vk.core.preference.crypto.EncryptedPreferenceMigration
import com.vk.core.preference.crypto.SafeEncryptedPreferences
import com.vk.core.util.PackageInfoProvider

internal class VkEncryptedKeyValueStorage(context: Context) : VKKeyValueStorage {

    private val encryptedPreferences = SafeEncryptedPreferences(context, "VkEncryptedStorage")

    init {
        Preference.initIfNeeded(context)
        Preference.setAppVersion(PackageInfoProvider.getAppVersionCode(context))

        val migration = EncryptedPreferenceMigration(context)
        if (!migration.isMigrated("VkEncryptedStorage")) {
            // The editor is opened only on the first old value found, so with no old values
            // nothing is edited and the apply below does nothing.
            var editor: SharedPreferences.Editor? = null
            val oldStorage = VKPreferencesKeyValueStorage(context)

            // Удалить все значения, относящиеся к старому хранилищу, и заполнить ими новое хранилище
            VKAccessToken.KEYS.forEach { key ->
                val value = oldStorage.get(key)
                if (value != null) {
                    (editor ?: encryptedPreferences.edit().also { editor = it }).putString(key, value)
                    oldStorage.remove(key)
                }
            }
            editor?.apply()

            // The key filter VKAccessToken.KEYS::contains limits this step to the access token
            // keys.
            migration.migrate("VkEncryptedStorage", VKAccessToken.KEYS::contains, encryptedPreferences)
        }
    }

    override fun get(key: String): String? {
        return encryptedPreferences.getString(key, null)
    }

    override fun put(key: String, value: String) {
        encryptedPreferences.edit().putString(key, value).apply()
    }

    override fun remove(key: String) {
        encryptedPreferences.edit().remove(key).apply()
    }

    fun warmUp() {
        encryptedPreferences.warmUp()
    }

    companion object
}

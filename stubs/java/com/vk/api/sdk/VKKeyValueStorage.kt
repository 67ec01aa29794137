// Stand-ins for the VK API SDK's key-value storage of tokens.
package com.vk.api.sdk

import android.content.Context

/** Keeps string values (tokens and their parts) under keys. */
interface VKKeyValueStorage {
    fun get(key: String): String?
    fun put(key: String, value: String)
    fun remove(key: String)
}

/** The plain storage: the app's private preferences. */
class VKPreferencesKeyValueStorage(context: Context, prefsName: String = "com.vkontakte.android_pref_name") : VKKeyValueStorage {
    private val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    override fun get(key: String): String? = prefs.getString(key, null)
    override fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()
    override fun remove(key: String) = prefs.edit().remove(key).apply()
}

/*
 * Stores an Android context and a shared preferences instance, and defines no operations.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import android.content.Context
import android.content.SharedPreferences

internal class SessionsEditor(
    private val context: Context,
    private val anonymousPrefs: SharedPreferences
) {
}

/*
 * Permission scope for the user's own data. Its value is the fixed string "user", and its title is
 * a localized access request naming the app.
 */
package com.vk.superapp.browser.internal.data

import android.content.Context
import com.vk.superapp.browser.R

internal class UserScopeType(
    private val appNameForTitle: String
) : ScopeType() {

    override fun getTitle(context: Context): String {
        return context.getString(R.string.vk_apps_request_access_title, appNameForTitle)
    }

    override fun getValue(): String {
        return "user"
    }
}

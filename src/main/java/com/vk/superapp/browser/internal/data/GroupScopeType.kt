/*
 * Permission scope for acting on behalf of a group. Its value is the fixed string "group", and its
 * title is a localized access request with the group name filled in.
 */
package com.vk.superapp.browser.internal.data

import android.content.Context
import com.vk.superapp.browser.R

internal class GroupScopeType(
    var groupNameForTitle: String
) : ScopeType() {

    override fun getTitle(context: Context): String {
        return context.getString(R.string.vk_apps_app_request_group_access_title, groupNameForTitle)
    }

    override fun getValue(): String {
        return "group"
    }
}

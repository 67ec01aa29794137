// Stand-ins for the VK mini-app engine's browser menu contract and its callback.
package com.vk.superapp.browser.ui.menu

import android.content.Context

/** The menu of a mini-app screen; it mirrors the app's flags shown as menu items. */
interface VkBrowserMenu {
    fun show(context: Context, tag: String, themeId: Int?)
    fun dismiss()
    fun setAddedToProfile(value: Boolean)
    fun setBadgesAllowed(value: Boolean?)
    fun setFavorite(value: Boolean)
    fun setFilters(value: List<String>)
    fun setInFave(value: Boolean?)
    fun setNotificationsAllowed(value: Boolean)
    fun setRecommended(value: Boolean?)
}

/** Hears the items picked in the browser menu. */
interface OnVkBrowserMenuCallback {
    fun onMenuItemClick(itemId: Int) = Unit
    fun onAddToRecommendation() = Unit
    fun onRemoveFromRecommendation() = Unit
    fun onMenuOpen() = Unit
    fun onMenuClose() = Unit
}

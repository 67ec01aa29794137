// Stand-ins for the VK mini-app engine's WebView cache contracts.
package com.vk.superapp.browser.internal.cache.contract

import com.vk.superapp.browser.internal.cache.AppCache

/** Told when a cached app is dropped or replaced. */
interface AppsCacheChangeListener {
    fun onRemove(appId: Long, removedEntry: AppCache)
    fun onUpdate(appId: Long, oldEntry: AppCache, newEntry: AppCache)
}

/** Keeps the WebViews of recently opened apps and hears when an app opens or closes. */
interface AppsCacheManager {
    fun put(appId: Long, entry: AppCache): AppCache?
    fun get(appId: Long): AppCache?
    fun remove(appId: Long): AppCache?
    fun onWebAppOpen(appId: Long)
    fun onWebAppClose(appId: Long)
}

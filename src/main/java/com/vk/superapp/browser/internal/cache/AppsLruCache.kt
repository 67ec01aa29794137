/*
 * Wraps an androidx LruCache keyed by app id and forwards every removal, eviction or replacement
 * to a change listener.
 */
package com.vk.superapp.browser.internal.cache

import androidx.collection.LruCache
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.browser.internal.cache.contract.AppsCacheChangeListener

internal class AppsLruCache(cacheSize: Int, cacheChangeListener: AppsCacheChangeListener) {

    private val cache: LruCache<Long, AppCache> = object : LruCache<Long, AppCache>(cacheSize) {

        override fun entryRemoved(
            evicted: Boolean,
            key: Long,
            oldValue: AppCache,
            newValue: AppCache?
        ) {
            // A null newValue means removal or eviction; a non-null one means put replaced an
            // existing entry.
            if (newValue == null) {
                cacheChangeListener.onRemove(key, oldValue)
            } else {
                cacheChangeListener.onUpdate(key, oldValue, newValue)
            }
        }
    }

    /**
     * Returns the entry previously stored for the id, or null, read before the new entry is
     * stored.
     */
    fun put(appId: Long, entry: AppCache) = cache.get(appId)
        .also {
            superappBrowserFeatures
            cache.put(appId, entry)
        }

    fun get(appId: Long) = cache.get(appId)

    fun remove(appId: Long) = cache.remove(appId)
}

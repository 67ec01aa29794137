/*
 * Storage contract keyed by app id, whose put, get and remove each return an entry or null.
 */
package com.vk.superapp.browser.internal.cache.contract

import com.vk.superapp.browser.internal.cache.AppCache

internal interface AppsCacheStorage {

    fun put(appId: Long, entry: AppCache): AppCache?

    fun get(appId: Long): AppCache?

    fun remove(appId: Long): AppCache?
}

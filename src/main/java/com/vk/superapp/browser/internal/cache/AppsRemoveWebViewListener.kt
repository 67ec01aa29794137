/*
 * Default cache listener that frees the WebView of an entry leaving the cache, removing its JS
 * interface and destroying it on the UI thread.
 */
package com.vk.superapp.browser.internal.cache

import com.vk.superapp.browser.internal.cache.contract.AppsCacheChangeListener
import com.vk.superapp.core.utils.ThreadUtils

internal open class AppsRemoveWebViewListener : AppsCacheChangeListener {

    override fun onRemove(appId: Long, removedEntry: AppCache) {
        val webView = removedEntry.webView
        val name = removedEntry.js.name
        // Entries without a WebView need no cleanup.
        webView?.let {
            ThreadUtils.runUiThread {
                webView.removeJavascriptInterface(name)
                webView.destroy()
            }
        }
    }

    override fun onUpdate(appId: Long, oldEntry: AppCache, newEntry: AppCache) {
        // Putting the same WebView again keeps it alive; only a replaced instance is destroyed.
        if (oldEntry.webView != newEntry.webView) {
            val webView = oldEntry.webView
            val name = oldEntry.js.name
            webView?.let {
                ThreadUtils.runUiThread {
                    webView.removeJavascriptInterface(name)
                    webView.destroy()
                }
            }
        }
    }
}

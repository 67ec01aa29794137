/*
 * Interface for a cached app's live state: its WebView, JS bridge, fragment, status bar and chrome
 * settings, with update methods for the mutable parts and recycle and refresh operations.
 */
package com.vk.superapp.browser.internal.cache.contract

import android.webkit.WebView
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.cache.AppCache
import com.vk.superapp.browser.internal.data.StatusNavBarConfig

internal interface AppStateHolder {

    val view: WebView
    val js: JavascriptInterface
    val fragment: String
    val statusBarStyle: StatusNavBarConfig
    val isStable: Boolean
    val isLoaded: Boolean
    val chromeSettings: AppCache.ChromeSettings
    /**
     * These three flags are writable directly; the other state changes go through the update
     * methods.
     */
    var isDevConsoleShowed: Boolean
    var isBannerAdShowed: Boolean
    var isRetrievedFromCache: Boolean

    fun recycle()
    fun updateFragment(fragment: String)
    fun updateCurrentUrl(url: String)
    fun updateChromeSettings(settings: AppCache.ChromeSettings)
    fun updateStatusBar(config: StatusNavBarConfig)
    fun refresh()
}

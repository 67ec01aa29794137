// Stand-in for the VK mini-app engine's cached app: its WebView, JS interface and Chrome settings.
package com.vk.superapp.browser.internal.cache

import android.webkit.WebView
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface

/** One cached mini app: the WebView that shows it and the JS interface added to it. */
class AppCache(val webView: WebView?, val js: JavascriptInterface) {
    /** How the WebView's Chrome client was set up. */
    class ChromeSettings
}

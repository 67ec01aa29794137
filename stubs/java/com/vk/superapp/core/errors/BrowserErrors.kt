// Stand-ins for the VK super-app kit's mini-app loading errors.
package com.vk.superapp.core.errors

/** The WebView failed to load a page; [isNetworkError] when the network was at fault. */
class WebViewException(message: String? = null, private val networkError: Boolean = false) : Exception(message) {
    fun isNetworkError() = networkError
}

/** The mini app never reported that it started. */
class NoAppInitException(message: String? = null) : Exception(message)

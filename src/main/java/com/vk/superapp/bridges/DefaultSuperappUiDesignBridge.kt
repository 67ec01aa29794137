/*
 * Reports a fixed theme chosen at construction, light unless isDark is true, and leaves WebView
 * recoloring to the interface's default implementation.
 */
package com.vk.superapp.bridges

import android.webkit.WebView

class DefaultSuperappUiDesignBridge(private val isDark: Boolean = false) : SuperappUiDesignBridge {

    override fun isDarkThemeActive(): Boolean = isDark

    override fun recolorWebView(view: WebView) = super.recolorWebView(view)
}

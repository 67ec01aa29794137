/*
 * Hides a web view behind an init, load, destroy lifecycle: init builds it with JavaScript
 * bridges, loadUrl opens a page with extra headers and cookies, and destroy releases it.
 */
package com.yandex.pay.base.presentation.confirm3ds.webview

import android.content.Context
import android.view.View

import com.yandex.pay.base.presentation.confirm3ds.models.WebViewCookie
import com.yandex.pay.base.presentation.confirm3ds.postmessages.PostMessageJavascriptInterface

internal interface WebViewFacade {

    /**
     * view and url are only meaningful after init has run.
     */
    val view: View

    val url: String?

    fun init(
        context: Context,
        javascriptInterfaces: List<PostMessageJavascriptInterface>,
        isBottomSheet: Boolean,
    )

    fun loadUrl(
        url: String,
        additionalHttpHeaders: Map<String, String>,
        additionalCookies: List<WebViewCookie>
    )

    fun destroy()

}

/*
 * Wraps an Android WebView, or a bottom-sheet variant, for loading pages that talk back through
 * JavaScript interfaces. init must run first, since every other member reads the lateinit webView.
 * After each finished page, the client injects a listener that forwards window.parent message
 * events to each interface's receiveMessage. Cookies go through the process-wide CookieManager:
 * loadUrl adds them and destroy wipes them all.
 */
package com.yandex.pay.base.presentation.confirm3ds.webview

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.yandex.pay.base.presentation.confirm3ds.models.WebViewCookie
import com.yandex.pay.base.presentation.confirm3ds.postmessages.PostMessageJavascriptInterface
import com.yandex.pay.base.presentation.views.bottomsheet.webview.BottomSheetWebView
import com.yandex.pay.base.presentation.views.extentions.findWebViewBottomSheetBehavior
import com.yandex.pay.base.utils.isDebugBuild

import java.net.URI

internal class WebViewFacadeImpl(private val proceedSslError: Boolean) : WebViewFacade {

    private lateinit var webView: WebView

    override val url: String?
        get() = webView.url

    override val view: View
        get() = webView

    @SuppressLint("SetJavaScriptEnabled")
    @Suppress("ThrowsCount")
    override fun init(
        context: Context,
        javascriptInterfaces: List<PostMessageJavascriptInterface>,
        isBottomSheet: Boolean,
    ) {
        webView = if (isBottomSheet) {
            BottomSheetWebView(context)
        } else {
            WebView(context)
        }
        val webView = webView

        // Each interface is exposed to page scripts under its interfaceName, the same name the
        // injected script later calls.
        javascriptInterfaces.forEach { pmji ->
            webView.addJavascriptInterface(pmji, pmji.interfaceName)
        }

        webView.isFocusable = true
        webView.isFocusableInTouchMode = true

        if (isBottomSheet) {
            setUpBottomSheetWebView()
        }

        webView.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = false
            allowContentAccess = false
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Certificate errors are ignored only when both flags are true; otherwise the
                // default WebViewClient handling applies.
                if (proceedSslError && isDebugBuild) {
                    handler?.proceed()
                } else {
                    super.onReceivedSslError(view, handler, error)
                }
            }

            // Runs after every page load, so the listener is injected again on each navigation; a
            // null page skips injection but still reaches super.
            override fun onPageFinished(page: WebView?, url: String?) {
                page?.let {
                    javascriptInterfaces.forEach { pmji ->
                        initPostMessageScript(page, pmji)
                    }
                }
                super.onPageFinished(page, url)
            }
        }

        // This setting is static and applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(isDebugBuild)

    }

    override fun loadUrl(
        url: String,
        additionalHttpHeaders: Map<String, String>,
        additionalCookies: List<WebViewCookie>
    ) {
        additionalCookies.forEach { cookie ->
            CookieManager.getInstance().apply {
                // Cookies are set against the host part of cookie.url only, so scheme, port and
                // path are dropped.
                setCookie(URI(cookie.url).host, cookie.value)
            }
        }
        webView.loadUrl(url, additionalHttpHeaders)
    }

    override fun destroy() {
        webView.destroy()
        CookieManager.getInstance().apply {
            // Clears every cookie in the process, including ones not added by loadUrl, then
            // flushes so the removal is persisted.
            removeAllCookies(null)
            flush()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpBottomSheetWebView() {
        // init calls this only after creating a BottomSheetWebView, so the cast holds there; if no
        // behavior is found, binding is skipped.
        val webView = (webView as? BottomSheetWebView) ?: throw IllegalStateException(
            "Provided WebView is not BottomSheetWebView"
        )
        webView.findWebViewBottomSheetBehavior()?.let(webView::bindToBottomSheetBehavior)
    }

    /**
     * The interface name is spliced into the script as-is, and event.data reaches the bridge as a
     * JSON string.
     */
    private fun initPostMessageScript(
        webView: WebView,
        postMessageJavascriptInterface: PostMessageJavascriptInterface
    ) {
        // Пересылает сообщения из window.parent в receiveMessage указанного интерфейса.
        "javascript:(function() {window.parent.addEventListener ('message', function(event) { ${postMessageJavascriptInterface.interfaceName}.receiveMessage(JSON.stringify(event.data));});})()"
            .let { webView.loadUrl(it) }
    }
}

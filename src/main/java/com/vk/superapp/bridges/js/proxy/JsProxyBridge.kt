/*
 * Receives proxy calls from web app JavaScript and forwards them to a data holder: a request id is
 * registered before its body and content type arrive, while device info is updated separately.
 */
package com.vk.superapp.bridges.js.proxy

import android.webkit.JavascriptInterface
import com.vk.superapp.bridges.superappProxy

internal interface JsProxyBridge {
    /**
     * While null, the forwarding calls silently do nothing.
     */
    val bodyHolder: JsProxyDataHolder?

    @JavascriptInterface
    fun onWebAppProxyAddAwaitRequest(requestId: String) {
        bodyHolder?.registerAsyncRequest(requestId)
    }
    @JavascriptInterface
    fun onWebAppProxyInterceptAsyncRequest(requestId: String, body: String, contentType: String) {
        bodyHolder?.asyncPutBody(requestId, body, contentType)
    }
    @JavascriptInterface
    fun onWebAppProxyDeviceInfo(info: String) {
        bodyHolder?.updateInfo(info)
    }
    @JavascriptInterface
    fun onWebAppCheckHost(url: String): Boolean {
        // The proxy is looked up, but no host is ever accepted here
        superappProxy
        return false
    }
}

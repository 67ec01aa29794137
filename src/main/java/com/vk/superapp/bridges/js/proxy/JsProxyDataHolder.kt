/*
 * Specifies storage for request bodies keyed by request id, alongside one device info string that
 * can be read and updated.
 */
package com.vk.superapp.bridges.js.proxy

internal interface JsProxyDataHolder {
    fun registerAsyncRequest(requestId: String)
    fun unregisterAsyncRequest(requestId: String)
    fun asyncPutBody(requestId: String, body: String, contentType: String)
    @Throws(InterruptedException::class)
    fun awaitPopBody(requestId: String): Pair<String, String>
    fun getDeviceInfo(): String
    fun updateInfo(info: String)
}

// Stand-in: receives the messages a 3-D Secure page posts to its window.
package com.yandex.pay.base.presentation.confirm3ds.postmessages

import android.webkit.JavascriptInterface

/** A page script's channel named [interfaceName]; each message goes to [onMessage]. */
internal class PostMessageJavascriptInterface(
    val interfaceName: String,
    private val onMessage: (String) -> Unit,
) {
    @JavascriptInterface
    fun receiveMessage(message: String) = onMessage(message)
}

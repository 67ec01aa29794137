// Stand-in for the VK mini-app engine's JS interface: the name it is added under and its bridge.
package com.vk.superapp.browser.internal.bridges.js

/** The object a mini app's WebView exposes to its page under [name]. */
open class JavascriptInterface(val name: String, val bridge: Bridge) {
    /** The bridge behind the interface; [release] lets go of the page. */
    fun interface Bridge {
        fun release()
    }
}

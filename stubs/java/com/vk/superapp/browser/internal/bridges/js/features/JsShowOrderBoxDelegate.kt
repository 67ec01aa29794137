// Stand-in for the VK mini-app engine's order box handler.
package com.vk.superapp.browser.internal.bridges.js.features

/** Shows a mini app's order box. */
class JsShowOrderBoxDelegate {
    /** The ordered item. */
    data class OrderInfo(val type: String, val item: String)
}

// Stand-in for the VK SDK statistics engine's event contract.
package com.vk.stat.model

/** An event the statistics engine stores and sends. */
interface StatEvent {
    val storeImmediately: Boolean
    val isProductStatEvent: Boolean
}

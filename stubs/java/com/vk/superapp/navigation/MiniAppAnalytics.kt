// Stand-ins for the VK super-app kit's mini-app browser and bridge analytics (nothing is sent).
package com.vk.superapp.navigation

/** Browser analytics of a mini app. */
interface VkBrowserAnalytics

/** JS-bridge analytics of a mini app (nothing is sent). */
interface VkBridgeAnalytics {
    fun trackBridgeEvent(event: String, params: String?) = Unit
}

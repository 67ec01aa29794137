// Stand-in for the VK super-app kit's mini-app open listener.
package com.vk.superapp.bridges.browser

/** Told when a mini app opens. */
fun interface VkWebAppOpenCallback {
    fun onOpen(appId: Long)
}

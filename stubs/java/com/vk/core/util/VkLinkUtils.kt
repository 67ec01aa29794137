// Stand-in for the VK SDK's link classifier.
package com.vk.core.util

import android.net.Uri

/** Tells VK links apart. */
object VkLinkUtils {
    private val vkHosts = setOf("vk.com", "m.vk.com", "vk.ru", "m.vk.ru")

    /** True for a VK mini-app link (`https://vk.com/app…`). */
    fun isVkUiUri(uri: Uri): Boolean = uri.host in vkHosts && uri.path.orEmpty().startsWith("/app")
}

// Stand-in for the VK mini-app engine's close request.
package com.vk.superapp.browser.internal.delegates.data

/** Why and how a mini-app screen closes. */
data class VkUiCloseData(val reason: String? = null)

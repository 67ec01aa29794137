// Stand-in for the VK SDK's image load request.
package com.vk.core.contract

/** An image to load by URL. */
data class ImageRequest(val url: String)

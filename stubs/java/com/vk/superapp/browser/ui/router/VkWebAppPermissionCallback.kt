// Stand-in for the VK mini-app engine's permission answer.
package com.vk.superapp.browser.ui.router

/** Hears whether the user gave a mini app the scopes it asked for. */
interface VkWebAppPermissionCallback {
    fun onPermissionGranted(scopes: List<String>)
    fun onPermissionDenied()
}

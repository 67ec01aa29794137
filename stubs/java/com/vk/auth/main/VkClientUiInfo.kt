// Stand-in for the VK SDK's host branding on the sign-in screens.
package com.vk.auth.main

import android.graphics.drawable.Drawable

/** The host's icon and name shown on the VK sign-in screens. */
class VkClientUiInfo(val icon: Drawable, val appName: String) {
    /** The same icon, as the consent screen names it. */
    val icon56: Drawable get() = icon
}

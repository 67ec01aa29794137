// Stand-in for the VK SDK's helper that picks the picture of the sign-in toolbar.
package com.vk.auth.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.vk.superapp.SuperappKit

/** The toolbar picture of the sign-in screens. */
object VkConnectToolbarUtils {
    /** The host's icon (SuperappKitConfig's ui info), or none. */
    fun getToolbarPicture(context: Context): Drawable? = SuperappKit.config?.uiInfo?.icon
}

// Stand-in for the VK SDK's view helpers of the sign-in screens.
package com.vk.auth.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.vk.core.extensions.resolveColor
import com.vk.core.ui.image.VKImageController

/** Shared looks of the sign-in views. */
object VkAuthViewUtils {
    /** A user's avatar: a circle with a thin border in the theme's image border colour. */
    fun createAvatarImageParams(context: Context): VKImageController.ImageParams =
        VKImageController.ImageParams(isCircle = true, borderWidth = 0.5f, borderColor = context.resolveColor(com.vk.auth.common.R.attr.vk_image_border))

    /** The font that the attribute at [index] names, or null when it names none. */
    fun getFont(context: Context, attrs: TypedArray, index: Int): Typeface? =
        attrs.getResourceId(index, 0).takeIf { it != 0 }?.let { ResourcesCompat.getFont(context, it) }
}

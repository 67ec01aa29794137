// Stand-ins for the VK SDK UI kit's image loading views.
package com.vk.core.ui.image

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes

/** A view that shows an image loaded by URL. */
interface VKImageController<V : View> : VKViewOwner<V> {
    fun load(url: String?, params: ImageParams)

    /** How the image is shown. */
    data class ImageParams(
        val roundingRadius: Float = 0f,
        val isCircle: Boolean = false,
        @DrawableRes val placeholder: Int = 0,
        val borderWidth: Float = 0f,
        val borderColor: Int = 0,
    )
}

/** Creates image controllers. */
interface VKImageControllerFactory<V : View> {
    fun create(context: Context): VKImageController<V>
}

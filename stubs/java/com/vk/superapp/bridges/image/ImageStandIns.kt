// Stand-ins for the VK super-app kit's image loaders: images are not fetched; views show the
// placeholder they are given.
package com.vk.superapp.bridges.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.image.VKImageControllerFactory
import com.vk.superapp.core.image.SuperappBitmapLoader
import io.reactivex.rxjava3.core.Single

/** Image controllers over plain image views. */
object GlideSuperappImageControllerFactory : VKImageControllerFactory<ImageView> {
    override fun create(context: Context): VKImageController<ImageView> = object : VKImageController<ImageView> {
        private val view = ImageView(context)
        override fun getView() = view
        override fun load(url: String?, params: VKImageController.ImageParams) {
            view.tag = url
            if (params.placeholder != 0) view.setImageResource(params.placeholder)
        }
    }
}

/** Answers every load with an error: nothing is fetched here. */
object GlideBitmapLoader : SuperappBitmapLoader {
    override fun load(uri: Uri): Single<Bitmap> = Single.error(UnsupportedOperationException("No image loading: $uri"))
}

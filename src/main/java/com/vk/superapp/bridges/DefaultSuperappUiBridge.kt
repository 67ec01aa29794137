/*
 * Provides Glide-backed image support: one shared controller factory exposed under the View-typed
 * factory type the interface expects, plus a Glide bitmap loader. Instagram sharing does nothing
 * and never calls its callback.
 */
package com.vk.superapp.bridges

import android.content.Context
import android.view.View
import com.vk.core.ui.image.VKImageControllerFactory
import com.vk.superapp.bridges.image.GlideBitmapLoader
import com.vk.superapp.bridges.image.GlideSuperappImageControllerFactory
import com.vk.superapp.core.image.SuperappBitmapLoader

object DefaultSuperappUiBridge : SuperappUiImageBridge {

    private val imageStackFactory by lazy { object {} }

    /**
     * Generic type arguments are erased at runtime, so this cast is not checked when it runs; a
     * mismatch would only fail later, at the point of use.
     */
    @Suppress("UNCHECKED_CAST")
    override val factory: VKImageControllerFactory<View> =
        GlideSuperappImageControllerFactory as VKImageControllerFactory<View>

    override val loader: SuperappBitmapLoader = GlideBitmapLoader

    override fun shareImageViaInstagram(context: Context, url: String?, blob: String?, text: String, callback: (Boolean) -> Unit) = Unit
}

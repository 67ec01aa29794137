// Stand-in for the VK super-app kit's bitmap loader contract.
package com.vk.superapp.core.image

import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.rxjava3.core.Single

/** Loads bitmaps by URI. */
interface SuperappBitmapLoader {
    fun load(uri: Uri): Single<Bitmap>
}

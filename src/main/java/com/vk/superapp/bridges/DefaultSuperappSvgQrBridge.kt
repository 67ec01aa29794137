/*
 * Turns SVG QR support off: init ignores its context and logger, and every drawable request
 * returns null whatever the source and size.
 */
package com.vk.superapp.bridges

import android.content.Context
import android.graphics.drawable.Drawable

class DefaultSuperappSvgQrBridge : SuperappSvgQrBridge {
    override fun init(appContext: Context, logger: (e: Exception) -> Unit) = Unit
    override fun createSvgDrawable(source: String, width: Int, height: Int): Drawable? = null
}

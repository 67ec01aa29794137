// Stand-ins for the VK SDK's typography: font families, their fonts and text size units.
package com.vk.typography

import android.content.Context
import android.graphics.Typeface

/** A font family of the SDK's texts. */
enum class FontFamily(val style: Int) { REGULAR(Typeface.NORMAL), MEDIUM(Typeface.BOLD) }

/** Unit of a text size. */
enum class TextSizeUnit { SP, PX }

/** Flags of setFont. */
enum class TextFlag(val flag: Int) { DO_NOT_CHANGE_SIZE(1) }

/** A font of a family at a size, with its letter spacing. */
class Font private constructor(private val family: FontFamily, val letterSpacing: Float) {
    fun getTypeface(context: Context): Typeface = Typeface.create(Typeface.SANS_SERIF, family.style)

    companion object {
        /** Small texts get a little more letter spacing. */
        fun getFont(family: FontFamily, sizeSp: Float): Font = Font(family, if (sizeSp < 14f) 0.01f else 0f)
    }
}

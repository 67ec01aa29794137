/*
 * Bundles a typeface, a text size with its unit, and letter spacing into one value object. The
 * factories look up a Font property for a family and size, then take the typeface and spacing from
 * it. Equality and hashing use all four fields.
 */
package com.vk.typography

import android.content.Context
import android.graphics.Typeface
import com.vk.core.util.Screen

class FontStyle(val typeface: Typeface, val size: Float, val sizeUnit: TextSizeUnit, val letterSpacing: Float) {
    companion object {
        /**
         * Defaults to 13 sp, and uses that same size for the Font lookup and for the stored style.
         */
        fun getStyle(context: Context, family: FontFamily): FontStyle {
            val fontProperty = Font.getFont(family, 13f)
            return FontStyle(fontProperty.getTypeface(context), 13f, TextSizeUnit.SP, fontProperty.letterSpacing)
        }

        /**
         * Font is looked up by sp size, so a PX size is converted with Screen.pxToSp for the
         * lookup only. The returned style keeps the size and unit exactly as passed.
         */
        fun getStyle(context: Context, family: FontFamily, size: Float, sizeUnit: TextSizeUnit): FontStyle {
            val fontProperty = Font.getFont(
                family,
                when (sizeUnit) {
                    TextSizeUnit.SP -> size
                    TextSizeUnit.PX -> Screen.pxToSp(size)
                }
            )

            return FontStyle(fontProperty.getTypeface(context), size, sizeUnit, fontProperty.letterSpacing)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontStyle) return false

        if (typeface != other.typeface) return false
        // Floats are compared with compareTo, so NaN equals NaN while 0.0 differs from -0.0. This
        // stays consistent with Float.hashCode in hashCode.
        if (size.compareTo(other.size) != 0) return false
        if (sizeUnit != other.sizeUnit) return false
        if (letterSpacing.compareTo(other.letterSpacing) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typeface.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + sizeUnit.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        return result
    }

    override fun toString(): String {
        return "FontStyle(typeface=$typeface, size=$size, sizeUnit=$sizeUnit, letterSpacing=$letterSpacing)"
    }


}

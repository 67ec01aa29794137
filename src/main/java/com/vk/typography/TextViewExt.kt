/*
 * Applies a FontStyle to a TextView. The second overload builds a style from a family and an
 * optional size, then delegates to the first. The first sets the typeface and letter spacing, and
 * sets the size too unless flagged not to.
 */
package com.vk.typography

import android.util.TypedValue
import android.widget.TextView
import com.vk.core.util.Screen

fun TextView.setFont(
    style: FontStyle,
    flags: Int,
) {
    typeface = style.typeface
    letterSpacing = style.letterSpacing

    // When the flag bit is set, the view's current text size is left untouched.
    if (flags and TextFlag.DO_NOT_CHANGE_SIZE.flag == 0) {
        setTextSize(
            when (style.sizeUnit) {
                TextSizeUnit.PX -> TypedValue.COMPLEX_UNIT_PX
                TextSizeUnit.SP -> TypedValue.COMPLEX_UNIT_SP
            }, style.size
        )
    }
}

fun TextView.setFont(
    family: FontFamily = FontFamily.REGULAR,
    size: Float? = null,
    sizeUnit: TextSizeUnit = TextSizeUnit.SP,
) {
    var flag = 0
    if (size == null) {
        flag = flag or TextFlag.DO_NOT_CHANGE_SIZE.flag
    }
    val finalSizeUnit = if (size != null) {
        sizeUnit
    } else {
        TextSizeUnit.SP
    }
    // With no size given, the view's current px size is converted to sp. That value is used only
    // to pick the Font, because the flag set above stops the size from being applied.
    var finalSize = size ?: Screen.pxToSp(textSize)
    // A zero or negative size falls back to 13 sp before the lookup.
    if (finalSize <= 0) {
        finalSize = 13f
    }

    setFont(
        style = FontStyle.getStyle(
            context = context,
            family = family,
            size = finalSize,
            sizeUnit = finalSizeUnit
        ), flags = flag
    )
}

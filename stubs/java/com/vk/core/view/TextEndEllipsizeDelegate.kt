// Stand-in for the VK SDK UI kit's end-ellipsizing helper of TextViewEllipsizeEnd.
package com.vk.core.view

import android.text.TextUtils
import android.widget.TextView

/**
 * Fits a text and its end part into a width: the whole text when it fits; otherwise the end part
 * alone ([replaceWithEnd]), the text shortened so the end part stays whole ([forceEnd]), or both
 * shortened together.
 */
class TextEndEllipsizeDelegate(private val textView: TextView) {
    var textOrigin: CharSequence = ""
    var textEnd: CharSequence = ""
    var forceEnd: Boolean = false
    var replaceWithEnd: Boolean = false
    var lastWidth: Int = 0

    fun prepareText(availableWidth: Int): CharSequence {
        lastWidth = availableWidth
        val paint = textView.paint
        val full = TextUtils.concat(textOrigin, textEnd)
        val width = (availableWidth - textView.compoundPaddingLeft - textView.compoundPaddingRight).toFloat()
        if (width <= 0f || paint.measureText(full.toString()) <= width) return full
        if (replaceWithEnd) return textEnd
        if (!forceEnd) return TextUtils.ellipsize(full, paint, width, TextUtils.TruncateAt.END)
        val originWidth = (width - paint.measureText(textEnd.toString())).coerceAtLeast(0f)
        return TextUtils.concat(TextUtils.ellipsize(textOrigin, paint, originWidth, TextUtils.TruncateAt.END), textEnd)
    }
}

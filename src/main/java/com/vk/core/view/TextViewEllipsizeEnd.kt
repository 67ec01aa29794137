package com.vk.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * [AppCompatTextView], который в [onMeasure] при смене доступной ширины
 * подготавливает текст через [TextEndEllipsizeDelegate].
 */
class TextViewEllipsizeEnd @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attributeSet, defStyle) {

    private val delegate = TextEndEllipsizeDelegate(this)

    var ellipsizeEnabled = true

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Prepares the text again only when the width changes, since assigning text on every
        // measure pass is extra work. The layout editor preview skips this.
        if (ellipsizeEnabled && delegate.lastWidth != availableWidth && !isInEditMode) {
            text = delegate.prepareText(availableWidth)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * @param text Основной текст
     * @param textEnd Дополнительный текст
     * Сбрасывает запомненную ширину, чтобы текст был подготовлен заново при следующем измерении.
     */
    fun setText(
        text: CharSequence?,
        textEnd: CharSequence?,
        forceEnd: Boolean,
        replaceWithEnd: Boolean = false
    ) {
        delegate.run {
            // A null text or textEnd is stored as an empty string.
            this.textOrigin = text ?: ""
            this.textEnd = textEnd ?: ""
            this.forceEnd = forceEnd
            this.replaceWithEnd = replaceWithEnd
            // Resetting to zero makes the next measure prepare the text again. If the available
            // width is itself zero, the widths match and preparation is skipped.
            lastWidth = 0
        }
        requestLayout()
    }
}

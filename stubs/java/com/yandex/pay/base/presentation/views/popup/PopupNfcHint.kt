// Stand-in: the hint that a card can be read by NFC.
package com.yandex.pay.base.presentation.views.popup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.yandex.pay.strings.R

/** The NFC hint bubble. */
internal class PopupNfcHint @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        setText(R.string.ypay_nfc_popup_hint)
        visibility = View.GONE
    }

    fun appearWithAnim() {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(200).start()
    }

    fun disappear() {
        visibility = View.GONE
    }

    /** Fades the hint out; false when it was not shown. */
    fun disappearWithAnim(): Boolean {
        if (visibility != View.VISIBLE) return false
        animate().alpha(0f).setDuration(200).withEndAction { visibility = View.GONE }.start()
        return true
    }
}

// Stand-in for the VK SDK's controller of a legal text: shows the HTML text with its links in the
// accent colour and hands a tapped link's address to the listener.
package com.vk.auth.terms

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows a legal text in a TextView; link taps go to [urlClickListener]. */
class TermsTextController(
    private val isDark: Boolean,
    private val accentColor: Int,
    private val urlClickListener: (String) -> Unit,
) {
    private var view: TextView? = null

    fun onAttachView(view: TextView) {
        this.view = view
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    fun onDetachView() {
        view = null
    }

    fun setText(html: String) {
        val text = SpannableString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(LinkSpan(span.url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view?.text = text
    }

    /** A link in the accent colour whose tap hands its address on. */
    inner class LinkSpan(val url: String) : ClickableSpan() {
        override fun onClick(widget: View) = urlClickListener(url)

        override fun updateDrawState(ds: TextPaint) {
            ds.color = accentColor
        }
    }
}

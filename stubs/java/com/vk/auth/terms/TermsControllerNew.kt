// Stand-in for the VK SDK's legal note under a sign-in button: "By tapping <button> you accept the
// terms and the privacy policy", whose two links go to the screen's presenter.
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
import com.vk.auth.common.R

/** What a tap on the legal note's links opens. */
interface TermsPresenter {
    fun onTermsLinkClick()
    fun onPrivacyLinkCLick()
}

/** Writes the legal note for a button labelled [termsText] into [view]; links work once enabled. */
class TermsControllerNew(
    private val presenter: TermsPresenter,
    private var view: TextView?,
    termsText: String,
    initiallyEnabledUi: Boolean = true,
    private val textColor: Int? = null,
) {
    private var enabled = initiallyEnabledUi

    init {
        view?.movementMethod = LinkMovementMethod.getInstance()
        updateText(termsText)
    }

    fun updateText(buttonText: String) {
        val view = view ?: return
        textColor?.let(view::setTextColor)
        val html = view.context.getString(R.string.vk_auth_sign_up_terms_new, buttonText)
        val text = SpannableString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(LinkSpan(span.url == "privacy"), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = text
    }

    /** Turns the links on or off (off while the screen is busy). */
    fun setUiEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun onDestroyView() {
        view = null
    }

    private inner class LinkSpan(private val privacy: Boolean) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (!enabled) return
            if (privacy) presenter.onPrivacyLinkCLick() else presenter.onTermsLinkClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }
    }
}

/*
 * Shows the legal terms as a vertical stack of text views, each driven by a `TermsTextController`
 * that renders its links and sends clicks to `urlClickListener`. The terms come either from the
 * delegate's custom links or from two built-in strings. The controllers are kept so they can all
 * be detached when the container leaves the window. `urlClickListener` and any custom link
 * provider need to be set before `createLegalTerms`.
 */
package com.vk.auth.ui.consent

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.auth.main.TermsLink
import com.vk.auth.main.TermsTextDelegate
import com.vk.auth.terms.TermsTextController
import com.vk.core.extensions.resolveColor
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.typography.FontFamily
import com.vk.typography.setFont

internal class VkConsentTermsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    private val accentColor = VkThemeHelperBase.resolveColor(context, R.attr.vk_connect_accent)
    private val termsDelegate = TermsTextDelegate()
    /**
     * Insertion order follows view creation; each entry is detached in `onDetachedFromWindow`.
     */
    private val controllers = LinkedHashSet<TermsTextController>()

    /**
     * Must be assigned before `createLegalTerms`; reading it unset throws
     * `UninitializedPropertyAccessException`.
     */
    internal lateinit var urlClickListener: (String) -> Unit

    private fun addTermViews(terms: List<String>) {
        terms.forEachIndexed { index, s ->
            TextView(context).apply {
                setFont(FontFamily.REGULAR, 14f)
                setTextColor(context.resolveColor(R.attr.vk_text_secondary))

                val controller = TermsTextController(false, accentColor, urlClickListener = urlClickListener)
                controller.onAttachView(this)
                controller.setText(s)
                controllers.add(controller)
                addView(this, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Only rows after the first get a gap: with two terms, the second sits 12dp
                    // below the first.
                    if (index > 0) topMargin = Screen.dp(12)
                })
            }
        }
    }

    /**
     * Each call appends a new set of views without clearing earlier ones.
     */
    fun createLegalTerms(miniApp: Boolean) {
        // Custom links are used only when the delegate has some and the screen is not a mini-app;
        // otherwise the two standard agreement and privacy strings are shown.
        if (termsDelegate.hasCustomLinks() && !miniApp) {
            addTermViews(termsDelegate.createTermsHtmlLinks())
        } else {
            addTermViews(
                listOf(
                    context.getString(R.string.vk_connect_service_terms_agreement),
                    context.getString(R.string.vk_connect_service_terms_privacy),
                )
            )
        }
    }

    override fun onDetachedFromWindow() {
        // Controllers are detached from their text views before the base class finishes detaching.
        controllers.forEach { it.onDetachView() }
        super.onDetachedFromWindow()
    }

    /**
     * Takes effect only for a later `createLegalTerms` call, which checks `hasCustomLinks`.
     */
    fun setCustomLinkProvider(customLinkProvider: () -> List<TermsLink>) {
        termsDelegate.setCustomLinkProvider(customLinkProvider)
    }
}

/*
 * Fills the code-entry screen's title, subtitles and input hint from a method-selector code state.
 * updateTitlesByState first restores visibility and the hint captured at construction, then picks
 * a title string for each state, then builds the first subtitle. Masked phones, masked emails and
 * call-reset digit phrases are inserted into a template and colored with the theme's primary text
 * color through createHighlightedText. A state outside MethodSelectorCodeState, or Passkey, makes
 * it throw, so callers must pass only code-entry states. Loading clears the title and hides the
 * title and first subtitle.
 */
package com.vk.auth.verification.otp.method_selector.controllers

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.vk.auth.common.R
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.auth.verification.base.states.MethodSelectorCodeState
import com.vk.palette.VkThemeHelperBase

internal class MethodSelectorTitlesController(
    view: View
) {

    private val context: Context = view.context

    private val titleView: TextView = view.findViewById(R.id.title)
    private val firstSubtitleView: TextView = view.findViewById(R.id.first_subtitle)
    private val secondSubtitleView: TextView = view.findViewById(R.id.second_subtitle)
    private val codeEditText: TextView = view.findViewById(R.id.code_edit_text)
    /**
     * Captured once from the layout so each update can undo a hint set for an earlier state.
     */
    private val defaultHint: CharSequence? = codeEditText.hint

    /**
     * Colors the first occurrence of highlightSubstring and returns the text unstyled if it is
     * absent. For "abc 123" with highlight "123", start is 4 and end is 7, so only "123" is
     * colored.
     */
    private fun createHighlightedText(
        text: String,
        highlightSubstring: String
    ): SpannableString {
        val spannableText = SpannableString(text)
        val start = text.indexOf(highlightSubstring)
        val end = start + highlightSubstring.length

        if (start == -1) {
            return spannableText
        }

        spannableText.setSpan(
            ForegroundColorSpan(
                VkThemeHelperBase.resolveColor(
                    context,
                    com.vk.auth.common.R.attr.vk_text_primary
                )
            ),
            start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableText
    }

    fun updateTitlesByState(codeState: BaseCodeState) {
        // Any other BaseCodeState, such as CodeState, is rejected with IllegalArgumentException
        // before any view is touched.
        val state = codeState as? MethodSelectorCodeState ?: throw IllegalArgumentException()
        val titleTextRes: Int?
        titleView.isVisible = true
        firstSubtitleView.isVisible = true
        secondSubtitleView.isVisible = true
        codeEditText.hint = defaultHint

        when (state) {
            is MethodSelectorCodeState.AppGenerator -> {
                titleTextRes = R.string.vk_otp_method_selection_code_entering_code_gen_title
            }
            is MethodSelectorCodeState.CallReset,
            is MethodSelectorCodeState.LibverifyCallReset -> {
                titleTextRes = R.string.vk_otp_method_selection_code_entering_call_reset_title
            }
            is MethodSelectorCodeState.Email -> {
                titleTextRes = R.string.vk_otp_method_selection_code_entering_email_title
            }
            is MethodSelectorCodeState.Push -> {
                titleTextRes = R.string.vk_otp_method_selection_code_entering_push_title
            }
            is MethodSelectorCodeState.Reserve -> {
                titleTextRes = R.string.vk_otp_method_selection_code_entering_reserve_codes_title
            }
            is MethodSelectorCodeState.Sms,
            is MethodSelectorCodeState.LibverifySms -> {
                titleTextRes = R.string.vk_otp_method_selection_code_entering_sms_title
            }
            is MethodSelectorCodeState.Passkey -> {
                throw IllegalArgumentException("Code entering doesn't support Passkey verification method.")
            }
            MethodSelectorCodeState.Loading -> {
                titleTextRes = null
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // For Loading the null resource clears the title text.
        titleView.text = titleTextRes?.let { context.getString(it) }

        when (state) {
            is MethodSelectorCodeState.AppGenerator -> {
                firstSubtitleView.setText(R.string.vk_otp_method_selection_code_entering_code_gen_subtitle)
            }
            is MethodSelectorCodeState.Sms,
            is MethodSelectorCodeState.LibverifySms -> {
                // The mask is read separately for each type because the two states are distinct
                // classes.
                val phoneMask = when (state) {
                    is MethodSelectorCodeState.Sms -> state.phoneMask
                    is MethodSelectorCodeState.LibverifySms -> state.phoneMask
                    else -> return
                }
                // requireNotNull throws if the formatter returns null, which aborts the update
                // after the title has already been set.
                val formattedPhoneNumber = requireNotNull(VkPhoneFormatUtils.replacePhoneAsterisks(phoneMask))
                val messageText = context.getString(
                    R.string.vk_otp_method_selection_code_entering_sms_subtitle,
                    formattedPhoneNumber
                )
                val spannableText = createHighlightedText(messageText, formattedPhoneNumber)
                firstSubtitleView.setText(spannableText)
            }
            is MethodSelectorCodeState.CallReset,
            is MethodSelectorCodeState.LibverifyCallReset -> {
                val digitsCount = state.digitsCount
                // The digit count both selects the plural form and is the format argument, so 4
                // picks the form for 4 and prints 4 into it. The phrase is then highlighted inside
                // the subtitle.
                val titleRes = context.resources.getQuantityString(
                    R.plurals.vk_auth_call_reset_title,
                    digitsCount,
                    digitsCount
                )
                val subtitleText = context.resources.getString(
                    R.string.vk_otp_method_selection_code_entering_call_reset_subtitle,
                    titleRes
                )
                val spannableText = createHighlightedText(subtitleText, titleRes)

                firstSubtitleView.setText(spannableText)
            }
            is MethodSelectorCodeState.Push -> {
                firstSubtitleView.setText(R.string.vk_otp_method_selection_code_entering_push_subtitle)
            }
            is MethodSelectorCodeState.Email -> {
                // The email mask goes through the bullet variant of the phone formatter, and a
                // null result throws as in the SMS case.
                val formattedEmail = requireNotNull(VkPhoneFormatUtils.replacePhoneAsterisksWithBullets(state.emailMask))
                val messageText = context.getString(
                    R.string.vk_otp_method_selection_code_entering_email_subtitle,
                    formattedEmail
                )
                val spannableText = createHighlightedText(messageText, formattedEmail)
                firstSubtitleView.setText(spannableText)
            }
            is MethodSelectorCodeState.Reserve -> {
                firstSubtitleView.setText(R.string.vk_otp_method_selection_code_entering_reserve_codes_subtitle)
                // Only Reserve sets a hint; other states get the initial hint back at the top.
                codeEditText.setHint(R.string.vk_otp_method_selection_code_entering_reserve_codes_hint)
            }
            is MethodSelectorCodeState.Passkey -> {}
            // Only the title and first subtitle are hidden. The second subtitle stays visible, and
            // the first subtitle keeps its previous text.
            MethodSelectorCodeState.Loading -> {
                titleView.isVisible = false
                firstSubtitleView.isVisible = false
            }
        }
    }

}

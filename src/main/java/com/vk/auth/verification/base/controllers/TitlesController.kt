/*
 * Fills a verification screen's title, two subtitles and code-field hint from the current code
 * state. updateTitlesByState picks the matching init method for the state's delivery channel, then
 * sets the hint. The views and the title text are fixed when the controller is built, so each
 * update only changes text and visibility. Values the user should notice, such as the phone,
 * email, device name or digit count, are coloured through highlightSubstring. Subclasses can
 * override updateTitlesByState and reuse the protected init methods.
 */
package com.vk.auth.verification.base.controllers

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.auth.verification.base.states.CodeState
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.palette.VkThemeHelperBase

open class TitlesController(
    view: View,
    private val phoneMask: String?,
    private val deviceName: String,
    presenterInfo: CheckPresenterInfo,
    isSignUp: Boolean
) {
    /**
     * All four views are looked up once here, so the passed view must already contain these ids
     * when the controller is constructed.
     */
    private val titleView: TextView = view.findViewById(R.id.title)
    private val firstSubtitle: TextView = view.findViewById(R.id.first_subtitle)
    private val secondSubtitle: TextView = view.findViewById(R.id.second_subtitle)
    private val codeEditText: TextView = view.findViewById(R.id.code_edit_text)
    private val context: Context = view.context
    private val resources: Resources = context.resources

    // Sign-up flow asks to confirm the number, everything else asks to enter the code
    private val titleResId: Int = if (presenterInfo is CheckPresenterInfo.SignUp) {
        // A SignUp presenter with isSignUp false still gets the same "enter" title as every other
        // presenter.
        if (isSignUp) R.string.vk_auth_confirm_number else R.string.vk_auth_confirm_enter
    } else {
        R.string.vk_auth_confirm_enter
    }

    /**
     * @return the string "string" with its substring "substring" colored in primary color, if no such
     * substring found - returns the uncolored string
     */
    private fun highlightSubstring(string: String, substring: String): SpannableString {
        val spannable = SpannableString(string)
        // Only the first occurrence is coloured. For example, with "Code sent to +7 ••• 12" and
        // substring "+7 ••• 12", start is 13 and end is 22.
        val start = string.indexOf(substring)
        val end = start + substring.length
        if (start == -1) return spannable
        // The colour is resolved from the current theme attribute on each call, so it follows the
        // context's theme.
        val color = VkThemeHelperBase.resolveColor(context, R.attr.vk_text_primary)
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Shows the app-code message and hides the second subtitle.
     */
    protected fun initAppTitles() {
        titleView.setText(titleResId)
        firstSubtitle.setText(R.string.vk_auth_code_was_sent_by_app)
        secondSubtitle.setGone()
    }

    protected fun initCallResetTitles(digitsCount: Int) {
        titleView.setText(titleResId)

        // The same formatted plural text, for example the one for 4 digits, is put into the
        // subtitle and then searched for. The subtitle format must therefore contain it unchanged
        // for the highlight to apply.
        val lastDigitsPlural = resources.getQuantityString(R.plurals.vk_auth_call_reset_title, digitsCount, digitsCount)
        val firstSubtitleString = resources.getString(R.string.vk_auth_robot_will_call_last_digits, lastDigitsPlural)
        firstSubtitle.setText(highlightSubstring(firstSubtitleString, lastDigitsPlural))

        secondSubtitle.setGone()
    }

    /**
     * Leaves the title view as it was and shows the caller's number in the second subtitle.
     */
    protected fun initCallResetWithPhoneTitles(codeState: CodeState.CallResetWithPhoneWait) {
        firstSubtitle.setText(R.string.vk_auth_call_reset_subtitle_phone)
        secondSubtitle.setVisible()
        // Makes the mask readable, so "+7-XXX-12" becomes "+7 ••• 12".
        secondSubtitle.text = codeState.callerPhoneMask
            .replace('-', ' ')
            .replace('X', '•')
    }

    protected fun initCheckAccessTitles() {
        // Leaves the title unchanged. It makes the second subtitle visible without setting its
        // text here, so it keeps whatever text it already had.
        firstSubtitle.setText(R.string.vk_auth_sms_was_sent_no_phone)
        secondSubtitle.setVisible()
    }

    protected fun initEmailTitles(codeState: CodeState.EmailWait) {
        titleView.setText(titleResId)
        // Throws IllegalArgumentException if the formatting util returns null. The bullet form is
        // passed to both the format and highlightSubstring, so they match.
        val emailMask = requireNotNull(VkPhoneFormatUtils.replacePhoneAsterisksWithBullets(codeState.emailMask))
        val fullString = context.getString(R.string.vk_auth_email_was_sent, emailMask)
        firstSubtitle.setText(highlightSubstring(fullString, emailMask))
        secondSubtitle.visibility = View.GONE
    }

    protected fun initPushTitles() {
        titleView.setText(titleResId)
        // A blank name, whether empty or only spaces, falls back to the generic text, which has no
        // highlight.
        val firstSubtitleText: SpannableString = if (deviceName.isBlank()) {
            SpannableString(resources.getString(R.string.vk_auth_code_was_sent_by_push_to_unknown))
        } else {
            highlightSubstring(
                resources.getString(R.string.vk_auth_code_was_sent_by_push_to_device, deviceName),
                deviceName
            )
        }
        firstSubtitle.setText(firstSubtitleText)
        secondSubtitle.setGone()
    }

    protected fun initSmsTitles() {
        titleView.setText(titleResId)
        // phoneMask is nullable. If the util yields null for it, requireNotNull throws here.
        val phone = requireNotNull(VkPhoneFormatUtils.replacePhoneAsterisks(phoneMask))
        val fullString = context.getString(R.string.vk_auth_sms_was_sent, phone)
        firstSubtitle.setText(highlightSubstring(fullString, phone))
        secondSubtitle.visibility = View.GONE
    }

    protected fun initVoiceCallTitles() {
        // Leaves the title view unchanged.
        firstSubtitle.setText(R.string.vk_auth_robot_will_call)
        secondSubtitle.setGone()
    }

    /**
     * Each branch runs the titles step and then the hint step. For any state not listed, the views
     * keep their previous text.
     */
    open fun updateTitlesByState(codeState: BaseCodeState) {
        when (codeState) {
            is CodeState.SmsWait -> {
                initSmsTitles()
                codeEditText.setHint(R.string.vk_auth_sms_code)
            }

            is CodeState.CallResetWithPhoneWait -> {
                initCallResetWithPhoneTitles(codeState)
                // The hint is cleared so that a hint from an earlier state does not remain.
                codeEditText.hint = ""
            }

            is CodeState.CallResetWait -> {
                initCallResetTitles(codeState.digitsCount)
                // The hint uses a plural resource picked by digitsCount, which is also passed as
                // the format argument.
                codeEditText.hint = resources.getQuantityString(
                    R.plurals.vk_auth_call_reset_hint,
                    codeState.digitsCount,
                    codeState.digitsCount
                )
            }

            is CodeState.AppWait -> {
                initAppTitles()
                codeEditText.setHint(R.string.vk_auth_code_by_app)
            }

            is CodeState.PushWait -> {
                initPushTitles()
                codeEditText.setHint(R.string.vk_auth_code_by_push)
            }

            is CodeState.VoiceCallWait -> {
                initVoiceCallTitles()
                codeEditText.hint = ""
            }

            is CodeState.EmailWait -> {
                initEmailTitles(codeState)
                codeEditText.setHint(R.string.vk_auth_code_by_email)
            }

            is CodeState.CheckAccess -> {
                initCheckAccessTitles()
                codeEditText.setHint(R.string.vk_auth_sms_code)
            }

            else -> {
            }
        }
    }
}

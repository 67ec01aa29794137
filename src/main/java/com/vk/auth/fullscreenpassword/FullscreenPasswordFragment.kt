/*
 * Shows a full-screen password entry for the login passed in the fragment arguments, and hands
 * every click and text change to the presenter. onViewCreated binds the views, installs the click
 * listeners and the text watcher, and registers a keyboard observer before it attaches the
 * presenter. On attach, the presenter calls back through the View methods to fill the subtitle,
 * password, error state and button state. Each edit of the field goes through the watcher to the
 * presenter's setPassword, which re-evaluates the continue button. onDestroyView removes the
 * observer and the watcher.
 */
package com.vk.auth.fullscreenpassword

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.vk.auth.base.LandingFragment
import com.vk.auth.common.R
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.BottomPaddingKeyboardObserver
import com.vk.auth.utils.KeyboardController
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.palette.VkThemeHelperBase
import com.vk.stat.sak.scheme.SchemeStatSak

/**
 * Fullscreen экран пароля.
 *
 * См. [FullscreenPasswordPresenter].
 */
open class FullscreenPasswordFragment : LandingFragment<FullscreenPasswordContract.Presenter<in FullscreenPasswordContract.View>>(),
    FullscreenPasswordContract.View {

    private lateinit var rootContainer: View
    private lateinit var subtitle: TextView
    private lateinit var passwordContainer: VkAuthPasswordView
    private lateinit var passwordView: EditText
    private lateinit var errorView: TextView
    private lateinit var forgetPassword: TextView
    private lateinit var verifyByPhone: View

    /**
     * Stays null until onViewCreated creates it, so the let in onDestroyView skips removal if the
     * view was never set up.
     */
    private var keyboardObserver: BottomPaddingKeyboardObserver? = null

    override val eventScreen: SchemeStatSak.EventScreen
        get() = SchemeStatSak.EventScreen.AUTH_PASSWORD

    /**
     * Read from the arguments on every access, under the same key that createArgs writes;
     * requireArguments throws if the fragment has no arguments at all. A null result makes the
     * presenter close the screen.
     */
    protected val passwordData: FullscreenPasswordData?
        get() = requireArguments().getParcelable("FULLSCREEN_PASSWORD_DATA")

    override fun hideIncorrectLoginError() {
        passwordContainer.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_stated)
        errorView.setGone()
    }

    /**
     * The presenter receives the argument data at creation, so the arguments must already be set
     * when the presenter is created.
     */
    override fun createPresenter(savedInstanceState: Bundle?): FullscreenPasswordPresenter =
        FullscreenPasswordPresenter(passwordData)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        makeScrollable(inflater, null, R.layout.vk_auth_fullscreen_password)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootContainer = view.findViewById(R.id.fullscreen_password_root_contrainer)
        subtitle = view.findViewById(R.id.sub_title)
        passwordContainer = view.findViewById(R.id.password_container)
        forgetPassword = view.findViewById<TextView>(R.id.fullscreen_password_forget_password).apply {
            setOnClickListener { handleForgetPasswordClick(it) }
        }
        passwordView = view.findViewById<EditText>(R.id.vk_password).apply {
            addTextChangedListener(passwordTextWatcher)
        }
        errorView = view.findViewById(R.id.error_message)
        verifyByPhone = view.findViewById<View>(R.id.verify_by_phone).apply {
            setOnClickListener { handleVerifyByPhoneClick(it) }
        }
        continueButton?.setOnClickListener { handleContinueClick(it) }
        // This registration is paired with removeObserver in onDestroyView, so each view lifetime
        // adds exactly one observer.
        keyboardObserver = BottomPaddingKeyboardObserver(rootContainer).also(KeyboardController::addObserver)

        AuthUtils.showKeyboard(passwordView)

        // Attach comes last because the presenter's attachView immediately calls
        // updateSubtitleLogin, setPassword and setLoginButtonLocked, which use the lateinit views
        // and the already added watcher; attaching earlier would throw on uninitialized
        // properties.
        presenter.attachView(this)
    }

    override fun setLoginButtonLocked(locked: Boolean) {
        continueButton?.isEnabled = !locked
    }

    /**
     * setText fires passwordTextWatcher, so a password set by the presenter flows back into
     * presenter.setPassword and updates the button state like typed text.
     */
    override fun setPassword(password: String) {
        passwordView.setText(password)
    }

    /**
     * The button is enabled only when the UI is unlocked and the presenter reports a non-blank
     * password. For example, unlocking with an empty field still leaves it disabled.
     */
    override fun setUiLocked(lock: Boolean) {
        continueButton?.isEnabled = !lock && presenter.isContinueButtonEnabled
        verifyByPhone.isEnabled = !lock
    }

    override fun showIncorrectLoginError() {
        passwordContainer.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error)
        errorView.setVisible()
    }

    /**
     * Besides showing the phone option, this replaces the forgot-password link text.
     */
    override fun showVerifyByPhone() {
        verifyByPhone.setVisible()
        forgetPassword.setText(R.string.vk_auth_forgot_pass)
    }

    override fun updateSubtitleLogin(publicLogin: String, isLoginPhone: Boolean) {
        val prefix = R.string.vk_auth_fullscreen_password_subtitle
        val template = if (isLoginPhone) getString(R.string.vk_auth_fullscreen_password_subtitle_suffix_phone)
        else getString(R.string.vk_auth_fullscreen_password_subtitle_suffix_email)
        val fullText = getString(prefix, template, publicLogin)

        // highlight the login inside the subtitle
        val startIndex = fullText.indexOf(publicLogin)
        // The subtitle format receives the phone or email suffix and the login, and the first
        // occurrence of publicLogin in the result is coloured. For example, a login found at index
        // 10 with length 5 gets the span 10 to 15; the login must appear verbatim in the formatted
        // text.
        val spannableStringBuilder = SpannableStringBuilder(fullText).apply {
            val colorSpan = ForegroundColorSpan(VkThemeHelperBase.resolveColor(requireContext(), R.attr.vk_text_primary))
            setSpan(colorSpan, startIndex, startIndex + publicLogin.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        subtitle.text = spannableStringBuilder
    }

    private fun handleContinueClick(v: View) {
        presenter.onContinueClick()
    }

    private fun handleForgetPasswordClick(v: View) {
        presenter.onForgetPasswordClick()
    }

    private fun handleVerifyByPhoneClick(v: View) {
        presenter.onVerifyByPhoneClicked()
    }

    /**
     * Only afterTextChanged acts, passing the whole current text on each change.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {
            presenter.setPassword(s.toString())
        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Leaves through the activity's back handling; when the fragment has no activity, nothing
     * happens.
     */
    override fun closeScreen() {
        activity?.onBackPressed()
    }

    /**
     * The observer and watcher are removed before super, mirroring their registration in
     * onViewCreated.
     */
    override fun onDestroyView() {
        keyboardObserver?.let(KeyboardController::removeObserver)
        passwordView.removeTextChangedListener(passwordTextWatcher)
        super.onDestroyView()
    }

    companion object {

        /**
         * Writes the data under the key that passwordData reads; the bundle is sized for this
         * single entry.
         */
        fun createArgs(data: FullscreenPasswordData): Bundle = Bundle(1).apply {
            putParcelable("FULLSCREEN_PASSWORD_DATA", data)
        }
    }
}

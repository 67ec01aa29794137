// Stand-in for the VK SDK's enter-login screen: a plain screen with the login field, its error line, a continue and a sign-up button, run by EnterLoginPresenter.
package com.vk.auth.init.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.common.R
import com.vk.auth.oauth.VkOAuthService
import com.vk.stat.sak.scheme.SchemeStatSak

/** The screen where a phone or e-mail is entered to sign in; the router opens it with [createArgs]. */
class EnterLoginFragment : BaseAuthFragment<EnterLoginPresenter>(), EnterLoginContract.View {
    lateinit var loginInput: EditText
        private set
    lateinit var errorView: TextView
        private set
    lateinit var loginButton: Button
        private set

    override val eventScreen: SchemeStatSak.EventScreen
        get() = SchemeStatSak.EventScreen.START_WITH_PHONE

    /** No saved-credentials picker on this host. */
    override fun createPresenter(savedInstanceState: Bundle?) =
        EnterLoginPresenter(null, requireArguments().getBoolean(KEY_MULTI_ACCOUNT))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        loginInput = EditText(context).apply { inputType = android.text.InputType.TYPE_CLASS_TEXT }
        errorView = TextView(context).apply { isVisible = false }
        loginButton = Button(context).apply { id = R.id.continue_btn; setText(R.string.vk_auth_account_continue) }
        val signUpButton = Button(context).apply {
            setText(com.vk.auth.client.R.string.vk_auth_login_sign_up)
            setOnClickListener { presenter.onSignUpClicked() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(loginInput)
            addView(errorView)
            addView(loginButton)
            addView(signUpButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginInput.doAfterTextChanged { presenter.setLogin(it?.toString().orEmpty()) }
        loginButton.setOnClickListener { presenter.onLoginClicked() }
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun setLogin(value: String) = loginInput.setText(value)

    /** The host offers no external sign-in services on this screen. */
    override fun setOAuthServices(services: List<VkOAuthService>) = Unit

    override fun showLoginKeyboard() {
        loginInput.requestFocus()
    }

    override fun showLoginEmptyError() = showErrorLine(R.string.vk_auth_enter_login_email_empty_error)

    override fun showIncorrectEmail() = showErrorLine(R.string.vk_auth_incorrect_login_message)

    override fun showIncorrectPhone() = showErrorLine(R.string.vk_auth_sign_up_incorrect_phone)

    override fun hideIncorrectLogin() {
        errorView.isVisible = false
    }

    override fun showUserConfirmCredentialDialog(onConfirmAction: () -> Unit, onCancelAction: () -> Unit) = showDialog(
        title = getString(R.string.vk_auth_use_smart_lock_data),
        message = "",
        positiveText = getString(R.string.vk_auth_use_smart_lock_data_positive),
        positiveClickListener = onConfirmAction,
        negativeText = getString(R.string.vk_auth_use_smart_lock_data_negative),
        negativeClickListener = onCancelAction,
    )

    private fun showErrorLine(textRes: Int) {
        errorView.setText(textRes)
        errorView.isVisible = true
    }

    companion object {
        private const val KEY_MULTI_ACCOUNT = "isMultiAccount"

        /** Arguments of the screen; [isMultiAccount] when another account is added to a signed-in one. */
        fun createArgs(isMultiAccount: Boolean): Bundle = bundleOf(KEY_MULTI_ACCOUNT to isMultiAccount)
    }
}

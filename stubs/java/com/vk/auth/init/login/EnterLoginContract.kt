// Stand-in for the VK SDK's enter-login screen contract.
package com.vk.auth.init.login

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.auth.oauth.VkOAuthService

/** The screen where a phone or e-mail is entered to sign in. */
interface EnterLoginContract {

    interface View : AuthView {
        /** Puts [value] in the login field (which hands it to the presenter). */
        fun setLogin(value: String)
        fun setOAuthServices(services: List<VkOAuthService>)
        fun showLoginKeyboard()
        fun showLoginEmptyError()
        fun showIncorrectEmail()
        fun showIncorrectPhone()
        fun hideIncorrectLogin()
        /** Asks whether to sign in with credentials saved on the device. */
        fun showUserConfirmCredentialDialog(onConfirmAction: () -> Unit, onCancelAction: () -> Unit)
    }

    interface Presenter : AuthPresenter<View> {
        fun setLogin(value: String)
        fun onLoginClicked()
        fun onSignUpClicked()
        fun onRestoreOpen()
        fun onOauthClick(service: VkOAuthService)
        fun onLogoClick()
        fun isTestAnonToggleEnabled(): Boolean
    }
}

/** The close button of the enter-login screen's dialogs: nothing more to do. */
internal fun dialogCallback() = Unit

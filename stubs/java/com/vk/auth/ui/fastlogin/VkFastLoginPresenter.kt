// Stand-in for the VK SDK's presenter of the fast-login sheet: its state, its screen and what the
// user picks there (saved credentials, a phone number).
package com.vk.auth.ui.fastlogin

import android.content.Context
import com.vk.auth.main.AuthLib
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.dto.auth.VkAuthCredentials

/** What the fast-login sheet shows. */
sealed class VkFastLoginState {
    /** Accounts offered by VK apps, one of them selected. */
    data class LoadedUsers(val users: List<SilentAuthInfo>, val selectedIndex: Int) : VkFastLoginState() {
        val selectedUser: VkFastLoginUser? get() = users.getOrNull(selectedIndex)?.let { VkFastLoginUser(it.firstName, it.photo100) }
    }

    /** The login entry, prefilled with [login]. */
    data class EnterLogin(val login: String?) : VkFastLoginState()
}

/** An account of the sheet as shown. */
data class VkFastLoginUser(val name: String, val avatarUrl: String?)

/** The fast-login sheet. */
interface VkFastLoginView {
    fun showConsentScreen(avatarUrl: String?)
    fun showError(error: VkAuthErrorsUtils.VkError)
    fun showIncorrectLoginError()
    fun showErrorToast(message: String)
    fun fillLoginAndPassword(login: String, password: String?)
}

/** Keeps the sheet's state; a picked phone or saved credentials go into the login entry, which is the VK ID sign-in. */
open class VkFastLoginPresenter(val context: Context, val view: VkFastLoginView) {
    var state: VkFastLoginState = VkFastLoginState.EnterLogin(null)

    open fun askUserForCredentials(credentials: VkAuthCredentials) {
        state = VkFastLoginState.EnterLogin(credentials.username)
        view.fillLoginAndPassword(credentials.username, credentials.password)
    }

    /** No account offered, or another one wanted: the VK ID sign-in asks for the login. */
    open fun onEnterLogin() {
        state = VkFastLoginState.EnterLogin(null)
        AuthLib.authRouter!!.openEnterLogin(false)
    }

    open fun onPhoneSelected(phone: String) {
        state = VkFastLoginState.EnterLogin(phone)
        view.fillLoginAndPassword(phone, null)
    }
}

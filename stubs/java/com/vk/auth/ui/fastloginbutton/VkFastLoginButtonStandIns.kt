// Stand-ins for the VK SDK's one-tap button state and its account-cache callback.
package com.vk.auth.ui.fastloginbutton

import com.vk.registration.funnels.RegistrationFunnel
import com.vk.silentauth.SilentAuthInfo

/** What the one-tap button knows of the account to offer. */
sealed class VkFastLoginButtonState {
    /** Not loaded yet. */
    object Unknown : VkFastLoginButtonState()

    /** No account is offered. */
    object NoUser : VkFastLoginButtonState()

    /** [user] is offered. */
    data class LoadedSilentUser(val user: SilentAuthInfo) : VkFastLoginButtonState()
}

/** Takes the reloaded accounts: the first is offered, none leaves the button empty. */
internal class VkFastLoginButtonCacheUpdateAction(
    private val presenter: VkFastLoginButtonPresenter<*>,
    private val hideLoader: Boolean,
) : (List<SilentAuthInfo>) -> Unit {
    override fun invoke(users: List<SilentAuthInfo>) {
        val user = users.firstOrNull()
        presenter.noUserFound = user == null
        if (user == null) RegistrationFunnel.onFastLoginButtonUserNotFound() else RegistrationFunnel.onFastLoginButtonUserFound()
        presenter.updateState(user?.let { VkFastLoginButtonState.LoadedSilentUser(it) } ?: VkFastLoginButtonState.NoUser)
        if (hideLoader) presenter.view.showProgress(false)
    }
}

/*
 * Asks the presenter's view to show the consent screen, passing along the selected user's avatar
 * URL.
 */
package com.vk.auth.ui.fastlogin

internal class FastLoginShowConsentScreenAction(
    private val presenter: VkFastLoginPresenter
) : Function0<Unit> {
    override fun invoke() {
        // The avatar URL is null unless the state is LoadedUsers and it has a selected user.
        presenter.view.showConsentScreen((presenter.state as? VkFastLoginState.LoadedUsers)?.selectedUser?.avatarUrl)
    }
}

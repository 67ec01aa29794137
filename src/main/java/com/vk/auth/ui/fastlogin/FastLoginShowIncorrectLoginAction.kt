/*
 * Asks the presenter's view to display its incorrect-login error when invoked.
 */
package com.vk.auth.ui.fastlogin

internal class FastLoginShowIncorrectLoginAction(
    private val presenter: VkFastLoginPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showIncorrectLoginError()
    }
}

// Stand-in for the VK SDK's action that shows a phone validation error through its presenter.
package com.vk.auth.oauth.ui

/** Shows [error] the way [presenter] shows phone validation errors. */
internal class PresenterErrorAction(private val presenter: PhoneConfirmationPresenter, private val error: Throwable) : () -> Unit {
    override fun invoke() = presenter.showValidatePhoneError(error)
}

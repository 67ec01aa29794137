/*
 * Forwards each selected phone string to the presenter's onPhoneSelected handler.
 */
package com.vk.auth.ui.fastlogin

internal class FastLoginPhoneSelectedAction(
    private val presenter: VkFastLoginPresenter
) : Function1<String, Unit> {
    override fun invoke(phone: String) {
        presenter.onPhoneSelected(phone)
    }
}

/*
 * Adapts the fast login presenter to a credentials consumer, forwarding each received
 * VkAuthCredentials to its askUserForCredentials.
 */
package com.vk.auth.ui.fastlogin

import com.vk.superapp.api.dto.auth.VkAuthCredentials

internal class FastLoginAskUserForCredentialsAction(
    private val presenter: VkFastLoginPresenter
) : Function1<VkAuthCredentials, Unit> {
    override fun invoke(credentials: VkAuthCredentials) {
        presenter.askUserForCredentials(credentials)
    }
}

/*
 * Shows an error toast on the presenter's view, with the network load error string resolved
 * through the presenter's context.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.client.R

internal class FastLoginShowNetworkErrorToastAction(
    private val presenter: VkFastLoginPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showErrorToast(presenter.context.getString(R.string.vk_auth_load_network_error))
    }
}

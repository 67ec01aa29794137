/*
 * Chooses the error text for a failed password check: when invoked, it shows the wrong-password
 * message on the presenter's view for API code 15 and the network-error message for any other
 * throwable.
 */
package com.vk.auth.ui.checkaccess

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.common.R

internal class ErrorMessageSupplier(
    private val error: Throwable,
    private val presenter: PasswordCheckPresenter
) : (() -> Unit) {
    override fun invoke() {
        // API error code 15 means the entered password was wrong
        if (
            error is VKApiExecutionException && error.code == 15
        ) {
            presenter.view.showError(presenter.context.getString(R.string.vk_connect_ask_password_wrong_pass))
        } else {
            presenter.view.showError(presenter.context.getString(R.string.vk_auth_load_network_error))
        }
    }
}

/*
 * Function object that shows a password error on the presenter's view, choosing the message text
 * from the throwable it was built with.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.api.external.exceptions.VKWebAuthException
import com.vk.auth.client.R
import com.vk.superapp.api.exceptions.AuthException

internal class ShowPasswordError(
    private val error: Throwable,
    private val presenter: VkAskPasswordPresenter
) : () -> Unit {

    override fun invoke() {
        // The wrong-password text is shown only for IncorrectLoginDataException or for a
        // VKWebAuthException reporting an invalid password; any other throwable, such as an
        // IOException, gets the generic network-error text.
        if (error !is AuthException.IncorrectLoginDataException
            && (error !is VKWebAuthException || !error.isInvalidPasswordError())) {
            presenter.view.showError(presenter.context.getString(R.string.vk_auth_load_network_error))
        } else {
            presenter.view.showError(presenter.context.getString(R.string.vk_connect_ask_password_wrong_pass))
        }
    }

}

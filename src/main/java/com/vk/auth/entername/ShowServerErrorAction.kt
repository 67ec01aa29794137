package com.vk.auth.entername

import com.vk.api.sdk.exceptions.VKApiExecutionException

/**
 * Show server error for any fields.
 *
 * @param error is like VKApiExecutionException
 * @param presenter whose view shows the error
 */
internal class ShowServerErrorAction(
    private val error: Throwable,
    private val presenter: EnterProfilePresenter
) : () -> Unit {

    override fun invoke() {
        // Errors of any other type, or without a localized message, show nothing.
        if (error is VKApiExecutionException && error.hasLocalizedMessage) {
            presenter.view?.showError(EnterProfileContract.ServerErrorType(error.detailMessage))
        }
    }
}

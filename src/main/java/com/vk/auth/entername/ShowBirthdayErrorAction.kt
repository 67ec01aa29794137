package com.vk.auth.entername

import com.vk.auth.utils.isTooOldError
import com.vk.auth.utils.isTooYoungError

/**
 * Show error related to birthday field.
 *
 * @param error needs to determine which error occurred
 * @param presenter whose view shows the error
 */
internal class ShowBirthdayErrorAction(
    private val error: Throwable,
    private val presenter: EnterProfilePresenter
) : () -> Unit {
    override fun invoke() {
        // Too-old is checked before too-young. Any other error counts as an incorrect date.
        val birthdayError = when {
            error.isTooOldError() -> EnterProfileContract.BirthdayErrorType.TOO_OLD
            error.isTooYoungError() -> EnterProfileContract.BirthdayErrorType.TOO_YOUNG
            else -> EnterProfileContract.BirthdayErrorType.INCORRECT_DATE
        }
        presenter.view?.showError(birthdayError)
    }
}

/*
 * Declares the screen operations that PasswordCheckPresenter calls to show user details, content,
 * progress, plain and retryable errors, and final success.
 */
package com.vk.auth.ui.checkaccess

import com.vk.auth.base.CommonApiErrorView
import com.vk.superapp.core.errors.CommonApiError

interface PasswordCheckContract {
    interface View : CommonApiErrorView {
        fun showUser(userName: String, maskedPhone: String, userAvatarLink: String?)
        fun showContent()
        fun showProgress()
        fun showError(text: String?)
        fun showErrorAndRetryButton(code: Int?, commonError: CommonApiError)
        fun hideProgress()
        fun screenSucceed()
    }
}

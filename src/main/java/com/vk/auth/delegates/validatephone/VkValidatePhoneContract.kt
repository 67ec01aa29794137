/*
 * Defines the view that phone validation reports progress and errors to, with a default method
 * that chooses how a general error is shown.
 */
package com.vk.auth.delegates.validatephone

import com.vk.auth.base.CommonApiErrorView
import com.vk.auth.utils.VkAuthErrorsUtils.VkError

interface VkValidatePhoneContract {
    interface View: CommonApiErrorView {
        fun showProgress(show: Boolean)
        fun showErrorToast(message: String)
        fun showErrorDialog(message: String)
        fun showIncorrectPhoneError(error: VkError)

        /**
         * Errors flagged shouldSkip are dropped silently; any other error shows its text as a
         * toast when isToast is set, and as a dialog otherwise.
         */
        fun showError(error: VkError) {
            if (error.shouldSkip)
                return

            val message = error.text

            if (error.isToast) {
                showErrorToast(message)
            } else {
                showErrorDialog(message)
            }
        }
    }
}

/*
 * Shows a network-flagged custom error on the presenter's view, with text built from the captured
 * throwable; nothing happens if no view is attached.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.verification.otp.method_selector.base.CheckMethodSelectorContract.CheckView

private class ShowDetailedErrorAction(
        private val presenter: BaseCheckMethodSelectorPresenter<CheckView>,
        private val error: Throwable
) : () -> Unit {

    override fun invoke() {
        presenter.view?.showCustomError(VkAuthErrorsUtils.getDetailedError(presenter.appContext, error).text, true)
    }

}

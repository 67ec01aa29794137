/*
 * Adapts a method-selector presenter into a no-argument function that calls its onSendOtpRetry
 * each time it is invoked.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.verification.otp.method_selector.base.CheckMethodSelectorContract.CheckView

private class PresenterNoArgAction(
        private val presenter: BaseCheckMethodSelectorPresenter<CheckView>
) : () -> Unit {

    override fun invoke() {
        presenter.onSendOtpRetry()
    }

}

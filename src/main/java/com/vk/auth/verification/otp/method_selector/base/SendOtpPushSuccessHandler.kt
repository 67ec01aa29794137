/*
 * Adapts the presenter into a SendOtpResponse callback: each successful push send response is
 * forwarded unchanged, without inspection, to the presenter's onSendOtpPushSuccess.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.verification.otp.method_selector.base.CheckMethodSelectorContract.CheckView
import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse

private class SendOtpPushSuccessHandler(
        private val presenter: BaseCheckMethodSelectorPresenter<CheckView>
) : (SendOtpResponse) -> Unit {

    override fun invoke(response: SendOtpResponse) {
        presenter.onSendOtpPushSuccess(response)
    }

}

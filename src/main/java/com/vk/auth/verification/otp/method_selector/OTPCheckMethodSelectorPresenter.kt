/*
 * Provides the OTP variant of the method-selector presenter. All constructor state passes
 * unchanged to the base presenter, and the only added behaviour is that an entered code is checked
 * as an OTP.
 */
package com.vk.auth.verification.otp.method_selector

import android.content.Intent
import android.os.Bundle
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.otp.method_selector.base.BaseCheckMethodSelectorPresenter
import com.vk.auth.verification.otp.method_selector.base.CheckMethodSelectorContract.CheckView
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState

class OTPCheckMethodSelectorPresenter(
        initialVerificationMethodState: VerificationMethodState?,
        savedState: Bundle?,
        sid: String,
        info: CheckPresenterInfo,
        activityStarter: (intent: Intent, resultCode: Int) -> Unit
) : BaseCheckMethodSelectorPresenter<CheckView>(
        initialVerificationMethodState,
        savedState,
        sid,
        info,
        activityStarter
), OTPCheckMethodSelectorContract.OTPCheckPresenter {

    /**
     * The base handling runs first and the OTP check starts afterwards with the same code, so any
     * base-side effects come before the check.
     */
    override fun useCode(code: String) {
        super.useCode(code)
        runCheckOtp(code)
    }

}

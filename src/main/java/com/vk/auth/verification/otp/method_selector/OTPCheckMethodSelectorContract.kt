/*
 * Names the OTP method-selector presenter type by fixing the shared check presenter contract to
 * the plain CheckView, adding no members.
 */
package com.vk.auth.verification.otp.method_selector

import com.vk.auth.verification.otp.method_selector.base.CheckMethodSelectorContract.CheckPresenter
import com.vk.auth.verification.otp.method_selector.base.CheckMethodSelectorContract.CheckView

interface OTPCheckMethodSelectorContract {
    interface OTPCheckPresenter : CheckPresenter<CheckView>
}

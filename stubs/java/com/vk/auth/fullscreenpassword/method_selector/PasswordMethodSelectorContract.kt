// Stand-in for the VK SDK's contract of the fullscreen password screen that can switch to other verification methods.
package com.vk.auth.fullscreenpassword.method_selector

import com.vk.auth.base.AuthPresenter
import com.vk.auth.fullscreenpassword.FullscreenPasswordContract
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

/** The password screen with a method selector. */
interface PasswordMethodSelectorContract {
    /** The fullscreen password screen that can also show the verification-method list. */
    interface View : FullscreenPasswordContract.View {
        fun showMethodSelectorView()
    }

    /** Its presenter. */
    interface Presenter : AuthPresenter<View> {
        fun isContinueButtonEnabled(): Boolean
        fun onContinueClick()
        fun onForgetPasswordClick()
        fun onRestoreMethodSelectorClicked()
        fun onVerificationTypeClick(type: VerificationMethodTypes)
        fun onVerifyByPhoneClicked()
        fun setPassword(value: String)
    }
}

/*
 * Defines the view and presenter sides of the passkey check screen. The presenter pushes content
 * states and opens the method selector, and the view forwards button and selector clicks back.
 */
package com.vk.auth.passkey

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

interface PasskeyCheckContract {
    interface View : AuthView {

        fun updateContent(state: PasskeyCheckContentState)

        fun showMethodSelectorView()
    }

    interface Presenter : AuthPresenter<View> {

        fun startSignInViaPasskey()

        fun onRetryAuth()

        fun onAlternativeClick()

        fun onRestoreMethodSelectorClicked()

        fun onVerificationTypeClick(type: VerificationMethodTypes)
    }
}

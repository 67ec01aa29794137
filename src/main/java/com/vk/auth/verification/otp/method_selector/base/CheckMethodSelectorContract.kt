/*
 * Defines the view and presenter contract shared by method-selector check screens. The presenter
 * drives the view through commands for the code, the button lock, errors and the selector display,
 * and reads typed input through the view's change-event stream.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.auth.main.AuthStatSender
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.rx.TextViewTextChangeEvent
import io.reactivex.rxjava3.core.Observable

interface CheckMethodSelectorContract {

    interface CheckView : AuthView {
        fun setCode(code: String)
        fun lockContinueButton()
        fun unlockContinueButton()
        fun createTitleController()
        fun showCodeKeyboard()
        fun showMethodSelectorView(selectedType: VerificationMethodTypes)
        fun closeScreen()
        fun showByCodeState(codeState: BaseCodeState)
        /**
         * Both flags default to false, so callers can pass only the text for a plain error;
         * ShowDetailedErrorAction passes true for the network flag.
         */
        fun showCustomError(errorText: String?, isNetworkError: Boolean = false, isErrorCodeError: Boolean = false)
        fun hideErrorCodeState()
        /**
         * Exposed as an Rx Observable so the presenter can subscribe to edits rather than poll the
         * field.
         */
        fun codeChangeEvents(): Observable<TextViewTextChangeEvent>
        fun showConfirmAnotherWay(isVisible: Boolean)
    }

    interface CheckPresenter<V: CheckView> : AuthPresenter<V> {
        /**
         * Defaults to PHONE_CODE, so implementers override it only when reporting a different
         * screen.
         */
        val authScreen: AuthStatSender.Screen
            get() = AuthStatSender.Screen.PHONE_CODE
        fun onConfirmAnotherWayClick()
        fun onVerificationTypeClick(type: VerificationMethodTypes)
        fun onContinueClick()
        fun onRestoreClicked()
        fun onClipboardProcess(): Boolean
    }
}

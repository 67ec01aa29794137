// Stand-in for the VK SDK's states of the OTP method-selector screen.
package com.vk.auth.verification.base.states

import kotlinx.parcelize.Parcelize

/** The code the method-selector screen waits for, by the way it was sent. */
sealed class MethodSelectorCodeState : BaseCodeState() {
    /** Digits of the awaited code; 0 when its length is not fixed. */
    open val digitsCount: Int get() = 0

    /** A code sent by SMS to [phoneMask]. */
    @Parcelize
    data class Sms(val phoneMask: String, override val digitsCount: Int) : MethodSelectorCodeState()

    /** A code libverify sent by SMS to [phoneMask]. */
    @Parcelize
    data class LibverifySms(val phoneMask: String, override val digitsCount: Int) : MethodSelectorCodeState()

    /** The last [digitsCount] digits of a calling number. */
    @Parcelize
    data class CallReset(override val digitsCount: Int) : MethodSelectorCodeState()

    /** The last [digitsCount] digits of a number libverify calls from. */
    @Parcelize
    data class LibverifyCallReset(override val digitsCount: Int) : MethodSelectorCodeState()

    /** A code sent to the e-mail [emailMask]. */
    @Parcelize
    data class Email(val emailMask: String, override val digitsCount: Int) : MethodSelectorCodeState()

    /** A code sent by push to the user's other devices. */
    @Parcelize
    data class Push(override val digitsCount: Int) : MethodSelectorCodeState()

    /** A passkey check. */
    @Parcelize
    data class Passkey(override val digitsCount: Int = 0) : MethodSelectorCodeState()

    /** A code of the authenticator app. */
    @Parcelize
    data object AppGenerator : MethodSelectorCodeState()

    /** One of the user's reserve codes. */
    @Parcelize
    data object Reserve : MethodSelectorCodeState()

    /** Nothing sent yet. */
    @Parcelize
    data object Loading : MethodSelectorCodeState()
}

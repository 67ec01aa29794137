/*
 * Decides from the current code state whether the screen shows one cell per digit or a plain field
 * with a continue button. The two answers are always opposite because both come from one private
 * check.
 */
package com.vk.auth.verification.otp.method_selector.controllers

import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.auth.verification.base.states.CodeState
import com.vk.auth.verification.base.states.MethodSelectorCodeState

internal class MethodSelectorInputFieldInfoProvider {

    fun shouldShowCellsInputField(codeState: BaseCodeState) = codeState.isCellsInputState()

    fun shouldShowContinueButton(codeState: BaseCodeState) = codeState.isCellsInputState().not()

    /**
     * Loading counts as cell input. Delivery states use cells only for codes of 4 to 6 digits: 6
     * gives true and 7 gives false. Reserve, AppGenerator and plain CodeState always use the plain
     * field.
     */
    private fun BaseCodeState.isCellsInputState(): Boolean = when (this) {
        is MethodSelectorCodeState.Loading -> true

        is MethodSelectorCodeState.CallReset,
        is MethodSelectorCodeState.LibverifyCallReset,
        is MethodSelectorCodeState.Email,
        is MethodSelectorCodeState.Passkey,
        is MethodSelectorCodeState.Push,
        is MethodSelectorCodeState.Sms,
        is MethodSelectorCodeState.LibverifySms -> digitsCount in 4 until 7

        is CodeState,
        is MethodSelectorCodeState.Reserve,
        is MethodSelectorCodeState.AppGenerator -> false

        else -> throw NoWhenBranchMatchedException()
    }

}

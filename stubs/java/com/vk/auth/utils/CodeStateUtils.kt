// Stand-in for the VK SDK's helper that picks the code-check state from a validation answer.
package com.vk.auth.utils

import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult.ValidationType

/** Code-check states from validation answers. */
object CodeStateUtils {
    /** The wait for the e-mail code a need-validation [answer] says was sent. */
    fun getCodeStateFromAuthAnswer(answer: AuthAnswer): CodeState = CodeState.EmailWait(answer.phoneMask)

    /** The wait for the code [result] says was sent (from now), or [default] for another kind. */
    fun getCodeStateFromValidatePhone(result: VkAuthValidatePhoneResult, default: CodeState): CodeState {
        val now = System.currentTimeMillis()
        return when (result.validationType) {
            ValidationType.VALIDATION_TYPE_SMS -> CodeState.SmsWait(now)
            ValidationType.VALIDATION_TYPE_CALL_RESET -> CodeState.CallResetWait(now)
            ValidationType.VALIDATION_TYPE_PUSH -> CodeState.PushWait(now)
            ValidationType.VALIDATION_TYPE_PASSKEY -> CodeState.Passkey(isUniqueFactor = false)
        }.also { it.prevState = default }
    }
}

// Stand-ins for the VK SDK's statistics callbacks of the code request a need-validation answer makes.
package com.vk.auth.handlers

import com.vk.auth.main.AuthStatSender
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

/** The code was sent: the code screen's step succeeded. */
internal class ValidatePhoneSuccessCallback(private val authStatSender: AuthStatSender) : (VkAuthValidatePhoneResult) -> Unit {
    override fun invoke(result: VkAuthValidatePhoneResult) = authStatSender.onScreenSuccess(AuthStatSender.Screen.PHONE_CODE)
}

/** The code could not be sent: the code screen's step failed with [Throwable]. */
internal class ValidatePhoneErrorCallback(private val authStatSender: AuthStatSender) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = authStatSender.onScreenFail(AuthStatSender.Screen.PHONE_CODE, error)
}

// Stand-in for the VK SDK's router of a phone validation answer: the code check or the passkey check.
package com.vk.auth.init.login

import android.content.Context
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SignUpModel
import com.vk.auth.main.SignUpRouter
import com.vk.auth.passkey.PasskeyAlternative
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.passkey.web.PasskeyWebAuthScreen
import com.vk.auth.utils.CodeStateUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

/** Opens the check that follows a code request ([VkAuthValidatePhoneResult]) on [signUpRouter]. */
class ValidatePhoneRouter(private val context: Context, authModel: SignUpModel, private val signUpRouter: SignUpRouter) {
    /**
     * The code check for the phone [phone] (callers name it login) of [response] (or validatePhoneResult);
     * a call is awaited when [isCall].
     */
    fun openValidatePhone(
        login: String? = null,
        validatePhoneResult: VkAuthValidatePhoneResult? = null,
        isCall: Boolean = false,
        phone: String? = login,
        response: VkAuthValidatePhoneResult? = validatePhoneResult,
        needSignUp: Boolean = false,
    ) = openCheck(phone.orEmpty(), requireNotNull(response), isCall, isLoginPhone = true)

    /** The code check for the phone of the account [login] (not itself a phone). */
    fun openValidatePhoneByLogin(login: String, validatePhoneResult: VkAuthValidatePhoneResult) =
        openCheck(login, validatePhoneResult, isCall = false, isLoginPhone = false)

    /** The passkey check of [login] in the session of [validatePhoneResult]. */
    fun openValidatePhoneByPasskey(login: String, validatePhoneResult: VkAuthValidatePhoneResult, isLoginPhone: Boolean) =
        AuthLib.authRouter!!.openPasskeyCheck(
            PasskeyCheckInfo(
                login, validatePhoneResult.sid, PasskeyAlternative.forSdkFlow(false), PasskeyWebAuthScreen.fromFlowType(false), isLoginPhone,
            )
        )

    private fun openCheck(phone: String, result: VkAuthValidatePhoneResult, isCall: Boolean, isLoginPhone: Boolean) {
        val now = System.currentTimeMillis()
        val default = if (isCall) CodeState.CallResetWait(now) else CodeState.SmsWait(now)
        val mask = VkPhoneFormatUtils.formatPhone(context, phone, VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC)
        signUpRouter.openBaseCheck(
            null, mask, result.sid, CodeStateUtils.getCodeStateFromValidatePhone(result, default), isLoginPhone, result.deviceName.orEmpty(),
        )
    }
}

// Stand-in for the VK SDK's phone validation helper: asks the API to send a code and routes to its check.
package com.vk.auth

import android.content.Context
import com.vk.auth.main.AuthLib
import com.vk.auth.main.AuthRouter
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SignUpStrategy
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.validation.AuthAfterPhoneConfirmation
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkValidateRouterInfo
import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/** Sends phone codes and opens their checks. Callers name the same things differently: each name is a parameter. */
object ValidatePhoneHelper {
    /**
     * What to validate: the session (sid, sessionId or validationSid) and the phone (phone or login);
     * the other flags say which ways the user may take instead.
     */
    class ValidationInfo(
        sid: String? = null,
        phone: String? = null,
        val isSilentFlow: Boolean = false,
        val isAllowMessage: Boolean = false,
        val passkeyAvailable: Boolean = false,
        val useLibverify: Boolean = false,
        val canSendSms: Boolean = true,
        val canCall: Boolean = true,
        val isPasskeyAvailableByHardware: Boolean = false,
        login: String? = null,
        val enterAnotherNumberAvailable: Boolean = false,
        val withPasskey: Boolean = false,
        val isTokenFromOtherValidation: Boolean = false,
        sessionId: String? = null,
        val useLibverifyEnabled: Boolean = false,
        validationSid: String? = null,
        val isLibverifyEnabled: Boolean = false,
        val isSilentAuthEnabled: Boolean = false,
        val isRestrictingSpamAllowed: Boolean = false,
        val enablePasskey: Boolean = false,
        val hasFullscreenPasswordAvailable: Boolean = false,
        val hasPasswordAvailable: Boolean = false,
        val isAuth: Boolean = false,
    ) {
        val sid: String? = sid ?: sessionId ?: validationSid
        val phone: String? = phone ?: login
    }

    /** Told when the request starts and ends, succeeds or fails; [flowName] names the flow for statistics. */
    class ValidationCallback(
        val onSubscribe: (() -> Unit)? = null,
        val onTerminate: (() -> Unit)? = null,
        val onSuccess: ((VkAuthValidatePhoneResult) -> Unit)? = null,
        val onError: ((Throwable) -> Unit)? = null,
        val flowName: (() -> String)? = null,
        val validationCallback: ((VkAuthValidatePhoneResult) -> Unit)? = null,
    )

    /** The code check to open: [codeState] for the phone [fallbackPhoneMask] in the session [sid]. */
    class OpenBaseCheckData(
        val authState: VkAuthState?,
        val fallbackPhoneMask: String,
        val sid: String,
        val codeState: CodeState,
        val isLoginPhone: Boolean,
        val deviceName: String = "",
    )

    /** A code was sent ([response]) to the entered [phone] (while signing in by [authState], if any). */
    class OnPhoneEnteredInternalData(val authState: VkAuthState?, val phone: String, val response: VkAuthValidatePhoneResult)

    /** Asks the API to send a code for [info] (or [validationInfo]) and tells [callback] (or [flowInfo]). */
    fun validatePhone(
        info: ValidationInfo? = null,
        callback: ValidationCallback? = null,
        validationInfo: ValidationInfo? = info,
        flowInfo: ValidationCallback? = callback,
    ): Observable<VkAuthValidatePhoneResult> {
        val request = requireNotNull(validationInfo) { "nothing to validate" }
        return superappApi.auth.validatePhone(request.sid, request.phone)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { flowInfo?.onSubscribe?.invoke() }
            .doOnNext { result ->
                flowInfo?.onSuccess?.invoke(result)
                flowInfo?.validationCallback?.invoke(result)
            }
            .doOnError { flowInfo?.onError?.invoke(it) }
            .doFinally { flowInfo?.onTerminate?.invoke() }
    }

    /** Libverify is not part of this host: no libverify check for [phone]. */
    fun getLibverifyData(context: Context, phone: String, result: VkAuthValidatePhoneResult): LibverifyScreenData? = null

    /** Opens the sign-in after the phone confirmation [routerInfo]. */
    fun routing(router: AuthAfterPhoneConfirmation, routerInfo: VkValidatePhoneRouterInfo) =
        router.openAuthAfterPhoneConfirmation(routerInfo)

    /** Opens the SMS code check of the phone of [screenData]. */
    fun routing(signUpRouter: SignUpRouter, screenData: VerificationScreenData.Phone) = signUpRouter.openBaseCheck(
        null, screenData.maskedData, screenData.sid, CodeState.SmsWait(System.currentTimeMillis()), true,
        screenData.profileInfo?.deviceName.orEmpty(),
    )

    /** Opens the screen a phone validation goes on with ([VkValidateRouterInfo.EnterPhone]: entering a phone). */
    fun routing(router: VkExtraValidationRouter, info: VkValidateRouterInfo) = when (info) {
        is VkValidateRouterInfo.EnterPhone -> router.openEnterPhone(info)
    }

    /** Hands the entered phone's code request on to the sign-up. */
    fun routing(signUpStrategy: SignUpStrategy, internalData: OnPhoneEnteredInternalData) =
        signUpStrategy.onPhoneEnteredInternal(internalData)

    /** Opens the passkey check when [passkey] is given, else the code check of [openBaseCheckData]. */
    fun routing(router: SignUpRouter, passkey: PasskeyCheckInfo?, openBaseCheckData: OpenBaseCheckData?) {
        if (passkey != null) {
            ((router as? AuthRouter) ?: AuthLib.authRouter!!).openPasskeyCheck(passkey)
        } else if (openBaseCheckData != null) {
            with(openBaseCheckData) { router.openBaseCheck(authState, fallbackPhoneMask, sid, codeState, isLoginPhone, deviceName) }
        }
    }
}

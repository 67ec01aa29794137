/*
 * Turns a need-validation auth answer into the next sign-in step. Most validation types close any
 * open dialogs, route at once to a check screen, the strategy or libverify, and yield null.
 * CALL_RESET and SMS instead yield a factory for a waiting code state. Only a non-null factory
 * starts a validatePhone request, and its subscription is added to the caller's
 * CompositeDisposable. The success consumer routes to a passkey or base check depending on the
 * resulting code state; the error consumer routes on flood errors and reports any other error
 * through showVkError.
 */
package com.vk.auth.handlers

import android.content.Context

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SignUpStrategy
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.passkey.PasskeyAlternative
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.passkey.PasskeyNativeAvailabilityResolver
import com.vk.auth.passkey.web.PasskeyWebAuthScreen
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.utils.CodeStateUtils
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.isFloodError
import com.vk.auth.verification.base.states.CodeState
import com.vk.core.extensions.addTo
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.ValidationType

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

class NeedValidationHandler(
    private val context: Context,
    private val authMetaInfo: VkAuthMetaInfo,
    private val showVkError: ((VkAuthErrorsUtils.VkError) -> Unit)? = null,
    private val cancelDialogs: (() -> Unit)? = null,
) {
    /**
     * Router and strategy are read from AuthLib.authConfig once, when the handler is built, so
     * this instance does not see later config changes.
     */
    private val router: SignUpRouter = AuthLib.authConfig.router
    private val strategy: SignUpStrategy = AuthLib.authConfig.strategy

    fun handleNeedValidationError(answer: AuthAnswer, authState: VkAuthState, disposable: CompositeDisposable) {
        // Each branch yields either null or a () -> CodeState lambda. The lambda defers
        // System.currentTimeMillis(), so a wait state is stamped when a consumer invokes it, not
        // when the answer arrived.
        val codeState = when (answer.validationType) {
            ValidationType.CALL_RESET -> {
                { CodeState.CallResetWait(System.currentTimeMillis(), CodeState.DEFAULT_DELAY) }
            }

            ValidationType.SMS -> {
                { CodeState.SmsWait(System.currentTimeMillis(), CodeState.DEFAULT_DELAY) }
            }

            ValidationType.PUSH -> {
                cancelDialogs?.invoke()
                val codeState = CodeState.PushWait(System.currentTimeMillis(), length = answer.codeLength)
                router.openBaseCheck(authState, answer.phoneMask, answer.validationSid, codeState, answer.useLoginInRestore, answer.deviceName)
                null
            }

            ValidationType.APP -> {
                cancelDialogs?.invoke()
                // Unlike PUSH, which takes answer.codeLength, APP uses a fixed length of 6.
                val codeState = CodeState.AppWait(System.currentTimeMillis(), 6)
                router.openBaseCheck(authState, answer.phoneMask, answer.validationSid, codeState, answer.useLoginInRestore, answer.deviceName)
                null
            }

            ValidationType.EMAIL -> {
                cancelDialogs?.invoke()
                val codeState = CodeStateUtils.getCodeStateFromAuthAnswer(answer)
                router.openBaseCheck(authState, answer.phoneMask, answer.validationSid, codeState, answer.useLoginInRestore, answer.deviceName)
                null
            }

            ValidationType.URL -> {
                cancelDialogs?.invoke()
                router.openUrlCheck(authState, answer.redirectUrl)
                null
            }

            ValidationType.PHONE -> {
                cancelDialogs?.invoke()
                router.openEnterPhone(authState, answer.validationSid)
                null
            }

            ValidationType.PHONE_OAUTH -> {
                cancelDialogs?.invoke()
                strategy.onNeedOAuthPhoneValidation(answer.validationSid, authMetaInfo)
                null
            }

            ValidationType.PHONE_OAUTH_CONFIRMATION -> {
                cancelDialogs?.invoke()
                router.openOAuthPhoneConfirmation(answer.phoneMask, answer.validationSid)
                null
            }

            ValidationType.LIBVERIFY -> {
                // A screen opens only when the auth credentials carry a username; otherwise
                // nothing happens. cancelDialogs is not called on this path.
                authState.authCredentials?.username?.let { phone ->
                    val libverifyScreenData = LibverifyScreenData.Auth(phone, answer.validationSid, answer.validationExternalId, authState, answer.phoneMask)
                    router.openLibVerifyCheck(libverifyScreenData)
                }
                null
            }

            else -> null
        }

        // Only CALL_RESET and SMS reach this request.
        if (codeState != null) {
            val validationSid = answer.validationSid
            val authStatSender = AuthLibBridge.authStatSender
            // Libverify use comes from signUpModel, and passkey is enabled only when the hardware
            // supports it.
            ValidatePhoneHelper.validatePhone(
                info = ValidatePhoneHelper.ValidationInfo(
                    validationSid = validationSid,
                    isLibverifyEnabled = AuthLibBridge.signUpModel.libverifyInfo.useLibverify,
                    isSilentAuthEnabled = true,
                    isRestrictingSpamAllowed = true,
                    enablePasskey = PasskeyNativeAvailabilityResolver.isPasskeyAvailableByHardware()
                ),
                callback = ValidatePhoneHelper.ValidationCallback(
                    onSuccess = ValidatePhoneSuccessCallback(authStatSender = authStatSender),
                    onError = ValidatePhoneErrorCallback(authStatSender = authStatSender)
                )
            ).subscribe(
                createValidatePhoneConsumer(authState, answer.phoneMask, answer.validationSid, codeState, answer.useLoginInRestore),
                createValidatePhoneErrorConsumer(authState, answer.phoneMask, answer.validationSid, codeState, answer.useLoginInRestore)
            ).addTo(disposable)
        }
    }

    private fun createValidatePhoneConsumer(
        authState: VkAuthState,
        phoneMask: String,
        sid: String,
        codeState: () -> CodeState,
        isLoginPhone: Boolean
    ) = Consumer<VkAuthValidatePhoneResult> { response ->
        cancelDialogs?.invoke()
        // The factory is invoked here, so the default wait state gets the current time.
        // getCodeStateFromValidatePhone combines it with the response.
        val cs = CodeStateUtils.getCodeStateFromValidatePhone(
            response,
            codeState()
        )
        var passkey: PasskeyCheckInfo? = null
        var data: ValidatePhoneHelper.OpenBaseCheckData? = null
        // Exactly one of passkey and data is filled, so routing always receives one non-null
        // target. The passkey info uses the phone mask as its login and always sets isLoginPhone
        // to true.
        if (cs is CodeState.Passkey) {
            passkey = PasskeyCheckInfo(
                login = phoneMask,
                sid = sid,
                alternative = PasskeyAlternative.forSdkFlow(cs.isUniqueFactor),
                passkeyWebScreen = PasskeyWebAuthScreen.fromFlowType(cs.isUniqueFactor),
                isLoginPhone = true
            )
        } else {
            data = ValidatePhoneHelper.OpenBaseCheckData(
                authState = authState,
                fallbackPhoneMask = phoneMask,
                sid = sid,
                codeState = cs,
                isLoginPhone = isLoginPhone,
                deviceName = response.deviceName ?: ""
            )
        }
        ValidatePhoneHelper.routing(
            router = router,
            passkey = passkey,
            openBaseCheckData = data
        )
    }

    private fun createValidatePhoneErrorConsumer(
        authState: VkAuthState,
        phoneMask: String,
        sid: String,
        codeState: () -> CodeState,
        isLoginPhone: Boolean
    ) = Consumer<Throwable> {
        // On a flood error the base check still opens, using a freshly stamped fallback code
        // state. Any other error goes to showVkError and is dropped when no callback was given. On
        // that path cancelDialogs is not called.
        if (it is VKApiExecutionException && it.isFloodError()) {
            cancelDialogs?.invoke()
            router.openBaseCheck(authState, phoneMask, sid, codeState(), isLoginPhone)
        } else {
            showVkError?.invoke(VkAuthErrorsUtils.getDetailedError(context, it))
        }
    }

    companion object
}

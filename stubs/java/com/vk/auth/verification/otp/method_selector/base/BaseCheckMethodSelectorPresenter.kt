// Stand-in for the VK SDK's presenter base of the OTP method-selector screens: sends a code the
// chosen way (ecosystem.sendOtp*), keeps the code state and checks the code typed (ecosystem.checkOtp).
package com.vk.auth.verification.otp.method_selector.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthStatSender
import com.vk.auth.restore.RestoreReason
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.MethodSelectorCodeState
import com.vk.auth.verification.libverify.LibverifyControllerProvider
import com.vk.auth.verification.otp.method_selector.clipboard.OtpClipboardManager
import com.vk.auth.verification.otp.method_selector.data.MethodSelectorRepositoryImpl
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse
import com.vk.superapp.api.states.VkAuthState

/**
 * Sends the first code the [initialVerificationMethodState] way (none: libverify sends it), shows
 * each code state, checks a typed or pasted code for session [sid], signs in with the verified session
 * and lets the user pick another way.
 */
abstract class BaseCheckMethodSelectorPresenter<V : CheckMethodSelectorContract.CheckView>(
    initialVerificationMethodState: VerificationMethodState?,
    savedState: Bundle?,
    private val sid: String,
    val info: CheckPresenterInfo,
    @Suppress("UNUSED_PARAMETER") activityStarter: (Intent, Int) -> Unit,
) : BaseAuthPresenter<V>(), CheckMethodSelectorContract.CheckPresenter<V> {

    private var methodState: VerificationMethodState? =
        savedState?.getParcelable(KEY_METHOD_STATE) ?: initialVerificationMethodState

    /** The code the screen waits for. */
    var codeState: MethodSelectorCodeState = savedState?.getParcelable(KEY_CODE_STATE) ?: MethodSelectorCodeState.Loading
        private set

    private var code = ""
    private val clipboard by lazy { OtpClipboardManager(appContext) }

    override val authScreen: AuthStatSender.Screen get() = AuthStatSender.Screen.PHONE_CODE

    fun getCode(): String = code

    open fun getCodeLength(): Int = codeState.digitsCount

    /** A code of the full length is checked without a tap. */
    open fun isAutoContinue(): Boolean = getCodeLength() > 0 && code.length == getCodeLength()

    open fun needShowKeyboard(): Boolean = true

    open fun onResume() {
        if (needShowKeyboard()) view?.showCodeKeyboard()
    }

    open fun onPause() = Unit

    fun getLibverifyControllerProvider(): LibverifyControllerProvider? = AuthLibBridge.libverifyControllerProvider

    override fun attachView(view: V) {
        super.attachView(view)
        view.createTitleController()
        view.showByCodeState(codeState)
        view.showConfirmAnotherWay(info is CheckPresenterInfo.MethodSelectorAuth)
        updateContinueButton()
        disposeOnDetach(view.codeChangeEvents().subscribe { event ->
            code = event.text.toString()
            view.hideErrorCodeState()
            updateContinueButton()
            if (isAutoContinue()) useCode(code)
        })
        val method = methodState
        if (codeState == MethodSelectorCodeState.Loading && method != null) sendOtp(method.type)
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        outState.putParcelable(KEY_METHOD_STATE, methodState)
        outState.putParcelable(KEY_CODE_STATE, codeState)
    }

    private fun updateContinueButton() {
        if (code.isBlank()) view?.lockContinueButton() else view?.unlockContinueButton()
    }

    private fun setCodeState(state: MethodSelectorCodeState) {
        codeState = state
        view?.showByCodeState(state)
    }

    private fun sendOtp(type: VerificationMethodTypes) {
        disposeOnDestroy(
            MethodSelectorRepositoryImpl.sendOtp(sid, type).withProgress().subscribeWithApiErrorHandle(
                commonApiErrorHandler,
                { response ->
                    when (type) {
                        VerificationMethodTypes.SMS -> onSendOtpSmsSuccess(response)
                        VerificationMethodTypes.EMAIL -> onSendOtpEmailSuccess(response)
                        VerificationMethodTypes.PUSH -> onSendOtpPushSuccess(response)
                        VerificationMethodTypes.CALLRESET -> onSendOtpCallResetSuccess(response)
                        VerificationMethodTypes.CODEGEN -> setCodeState(MethodSelectorCodeState.AppGenerator)
                        VerificationMethodTypes.RESERVE_CODE -> setCodeState(MethodSelectorCodeState.Reserve)
                        VerificationMethodTypes.PASSKEY, VerificationMethodTypes.PASSWORD -> view?.showMethodSelectorView(type)
                    }
                },
                { view?.showCustomError(it.message, isNetworkError = true) },
            )
        )
    }

    fun onSendOtpSmsSuccess(response: SendOtpResponse) = setCodeState(MethodSelectorCodeState.Sms(response.info, response.codeLength))

    fun onSendOtpEmailSuccess(response: SendOtpResponse) = setCodeState(MethodSelectorCodeState.Email(response.info, response.codeLength))

    fun onSendOtpPushSuccess(response: SendOtpResponse) = setCodeState(MethodSelectorCodeState.Push(response.codeLength))

    fun onSendOtpCallResetSuccess(response: SendOtpResponse) = setCodeState(MethodSelectorCodeState.CallReset(response.codeLength))

    /** Sends a new code the current way. */
    fun onSendOtpRetry() {
        methodState?.let { sendOtp(it.type) }
    }

    /** Takes [code] as typed; subclasses check it. */
    open fun useCode(code: String) {
        this.code = code
        view?.hideErrorCodeState()
    }

    /** Checks [code] for the session; a right one signs in, the API's refusal of a wrong one is shown on the code field. */
    fun runCheckOtp(code: String) {
        disposeOnDestroy(
            MethodSelectorRepositoryImpl.checkOtp(sid, code).withProgress().subscribeWithApiErrorHandle(
                commonApiErrorHandler,
                { onCheckOtpSuccess() },
                { view?.showCustomError(it.message, isErrorCodeError = true) },
                DefaultInputApiErrorViewDelegate(input = { view?.showCustomError(it.message, isErrorCodeError = true) }),
            )
        )
    }

    /** Signs in with the session the code verified; the result goes to AuthLib. */
    private fun onCheckOtpSuccess() = doAuth(VkAuthState(null, sid), PresenterAuthObserver())

    override fun onContinueClick() = useCode(code)

    override fun onConfirmAnotherWayClick() {
        view?.showMethodSelectorView(methodState?.type ?: VerificationMethodTypes.SMS)
    }

    override fun onVerificationTypeClick(type: VerificationMethodTypes) {
        methodState = VerificationMethodState(type)
        code = ""
        setCodeState(MethodSelectorCodeState.Loading)
        sendOtp(type)
    }

    override fun onRestoreClicked() {
        authRouter.openRestore(RestoreReason.PrimaryFactorChoice((info as? CheckPresenterInfo.MethodSelectorAuth)?.verificationData?.login))
    }

    /** Takes a code copied to the clipboard once; true when it was put in the field. */
    override fun onClipboardProcess(): Boolean {
        val copied = clipboard.getCurrentClipboard()
        if (!clipboard.isClipboardCouldBeProcessed(copied) || copied!!.any { !it.isDigit() }) return false
        clipboard.setLastCopiedClipboard(copied)
        view?.setCode(copied)
        return true
    }

    private companion object {
        const val KEY_METHOD_STATE = "verificationMethodState"
        const val KEY_CODE_STATE = "methodSelectorCodeState"
    }
}

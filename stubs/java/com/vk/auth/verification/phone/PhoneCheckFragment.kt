// Stand-in for the VK SDK's phone code check (not in the tree): a plain screen on the code-check base that
// checks the SMS code with the API and goes on with the sign-in or the sign-up the code was sent for.
package com.vk.auth.verification.phone

import android.os.Bundle
import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.main.AuthLib
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.BaseCheckPresenter
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** The code check of a phone; [createArgs] gives the masked phone, the session and the sign-in it confirms, if any. */
class PhoneCheckFragment : BaseCheckFragment<PhoneCheckPresenter>() {
    override fun createPresenter(savedInstanceState: Bundle?) = PhoneCheckPresenter(initialCodeState, savedInstanceState, validationSid, presenterInfo)

    override fun attachView() = presenter.attachView(this)

    companion object {
        /** The check of [phoneMask] in session [sid]: confirming the sign-in [authState], or (none) the phone's session. */
        fun createArgs(authState: VkAuthState?, phoneMask: String, sid: String, codeState: CodeState): Bundle =
            createBundle(phoneMask, sid, authState?.let(CheckPresenterInfo::Auth) ?: CheckPresenterInfo.Validation(sid, false, null), codeState)
    }
}

/**
 * Checks the code of session [sid] (auth.validatePhoneConfirm) and goes on: a sign-in ([CheckPresenterInfo.Auth]) is
 * made again in the confirmed session, the sign-up's session opens the profile entry, any other signs in by the session.
 */
class PhoneCheckPresenter(codeState: CodeState?, savedState: Bundle?, private val sid: String, info: CheckPresenterInfo) :
    BaseCheckPresenter<PhoneCheckFragment>(codeState, savedState, info) {

    override fun useCode(code: String) = disposeOnDestroy(
        superappApi.auth.validatePhoneConfirm(sid, code).observeOn(AndroidSchedulers.mainThread()).withProgress().subscribeWithApiErrorHandle(
            commonApiErrorHandler, { goOn() }, { onConfirmError(sid, it) },
            DefaultInputApiErrorViewDelegate(input = { view?.showCustomError(it.message, isInputError = true) }),
        )
    )

    override fun onResendClick(isConfirmAnotherWay: Boolean) = disposeOnDestroy(
        superappApi.auth.validatePhone(sid, null).observeOn(AndroidSchedulers.mainThread()).subscribeWithApiErrorHandle(
            commonApiErrorHandler, {
                setCodeState(CodeState.SmsWait(System.currentTimeMillis()))
                updateViewByState()
            },
        )
    )

    private fun goOn() {
        val signIn = (info as? CheckPresenterInfo.Auth)?.authState?.copy(sid = sid)
        if (signIn == null && sid == AuthLib.signUpDataHolder.signUpSid) return AuthLib.signUpRouter.openEnterProfile()
        disposeOnDestroy(
            superappApi.auth.auth(signIn ?: VkAuthState(null, sid), AuthLib.signUpDataHolder.authMetaInfo)
                .observeOn(AndroidSchedulers.mainThread()).withProgress()
                .subscribeWithApiErrorHandle(commonApiErrorHandler, AuthLib::onAuth, { onConfirmError(sid, it) })
        )
    }
}

/*
 * Runs the e-mail code check against the superapp auth API: a resend requests a new validation and
 * a submitted code confirms it. The sid is mutable state shared by both paths. Each successful
 * resend replaces it with the value the API returns, so later confirmations use the newest one.
 * Both requests show progress and are disposed when the presenter is destroyed.
 */
package com.vk.auth.verification.email

import android.content.Context
import android.os.Bundle
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.main.AuthLib
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.isFloodError
import com.vk.auth.verification.base.BaseCheckPresenter
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Observable

internal class EmailCheckPresenter(
    private val context: Context,
    initialCodeState: CodeState?,
    savedState: Bundle?,
    private var sid: String,
    info: CheckPresenterInfo
) : BaseCheckPresenter<EmailCheckContract.EmailCheckView>(initialCodeState, savedState, info),
    EmailCheckContract.EmailCheckPresenter {

    override fun onConfirmSuccess(vkAuthConfirmResponse: VkAuthConfirmResponse) {
        super.onConfirmSuccess(vkAuthConfirmResponse)
        // The e-mail is saved to the shared sign-up data only when the info is SignUp and its
        // screen data is the Email variant; in any other case null is written.
        val verificationData = (info as? CheckPresenterInfo.SignUp)?.verificationData
        AuthLib.signUpDataHolder.email = (verificationData as? VerificationScreenData.Email)?.login
        AuthLib.signUpDataHolder.setSingUpParams(vkAuthConfirmResponse.signUpParams)
    }

    override fun onResendClick(isConfirmAnotherWay: Boolean) {
        super.onResendClick(isConfirmAnotherWay)
        superappApi.auth
            .validateEmail(sid)
            .doOnNext { sid = it }
            .map { CodeState.EmailWait() }
            .onErrorResumeNext {
                // A flood error while already waiting for the e-mail code keeps the waiting state
                if (it is VKApiExecutionException && it.isFloodError() && getCodeState().prev() is CodeState.EmailWait) {
                    Observable.just(CodeState.EmailWait())
                } else {
                    Observable.error(it)
                }
            }
            .withProgress()
            .subscribeWithApiErrorHandle(commonApiErrorHandler, {
                // A fresh sid and a tolerated flood error both end here: the state resets to
                // EmailWait, is tracked, and the view is redrawn.
                setCodeState(CodeState.EmailWait())
                trackCodeState()
                updateViewByState()
            }, {
            })
            .also(::disposeOnDestroy)
    }

    override fun useCode(code: String) {
        super.useCode(code)
        // Input errors are shown inline on the code field, and other failures go to onConfirmError
        // together with the current sid.
        superappApi.auth
            .validateEmailConfirm(sid, code)
            .withProgress()
            .subscribeWithApiErrorHandle(
                commonApiErrorHandler, ::onConfirmSuccess, { onConfirmError(sid, it) },
                DefaultInputApiErrorViewDelegate(input = { view?.showCustomError(it.message, isInputError = true) })
            )
            .also(::disposeOnDestroy)
    }
}

/*
 * Drives the SMS access check against the account API. Resending asks initPasswordCheck for a new
 * code and restarts the code timer. Entering a code calls checkAccess, and on success notifies
 * AuthLib callbacks and then the view. Both requests are registered with disposeOnDestroy so they
 * end with the presenter, and API errors pass through commonApiErrorHandler first.
 */
package com.vk.auth.verification.checkaccess

import android.os.Bundle
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.main.AuthLib
import com.vk.auth.verification.base.BaseCheckPresenter
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.CodeState
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckAccessView
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckPresenter
import com.vk.superapp.api.dto.auth.InitPasswordCheckAccessFactor
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.utils.VKCLogger

internal class SmsCheckAccessPresenter(
    initialCodeState: CodeState?,
    savedState: Bundle?,
    private val validationSid: String,
    info: CheckPresenterInfo,
    private val satToken: String? = null,
    private val requestAccessFactor: Boolean = false
) : BaseCheckPresenter<SmsCheckAccessView>(
    initialCodeState,
    savedState,
    info = info
), SmsCheckPresenter {

    override fun onResendClick(isConfirmAnotherWay: Boolean) {
        super.onResendClick(isConfirmAnotherWay)
        // The SMS_CODE factor is sent only when the fragment asked for it; otherwise null is sent.
        val factor = if (requestAccessFactor) InitPasswordCheckAccessFactor.SMS_CODE else null
        // On success the code state becomes a new CheckAccess stamped with the current time and
        // CodeState.DEFAULT_DELAY. On error the error is shown through a CommonErrorShowAction
        // bound to this presenter.
        disposeOnDestroy(
            superappApi.account.initPasswordCheck(satToken, factor)
                .subscribeWithApiErrorHandle(
                    handler = commonApiErrorHandler,
                    onSuccess = {
                        setCodeState(CodeState.CheckAccess(System.currentTimeMillis(), CodeState.DEFAULT_DELAY))
                    },
                    onError = { commonError ->
                        val error = commonError.error
                        commonError.show(CommonErrorShowAction(this, error))
                    }
                )
        )
    }

    override fun useCode(code: String) {
        super.useCode(code)
        VKCLogger.d("useCode, info=$info")
        // The token here comes from info when it is a Validation, not from the satToken field, and
        // null is sent for other info types. Callbacks receive the response before
        // view?.onSuccess, which does nothing if no view is attached.
        disposeOnDestroy(
            superappApi.account.checkAccess(
                code,
                satToken = (info as? CheckPresenterInfo.Validation)?.satToken
            )
                .subscribeWithApiErrorHandle(
                    handler = commonApiErrorHandler,
                    onSuccess = {
                        AuthLib.forEachCallback(CheckAccessResponseCallback(it))
                        view?.onSuccess()
                    },
                    onError = CheckAccessErrorHandler.callback
                )
        )
    }
}

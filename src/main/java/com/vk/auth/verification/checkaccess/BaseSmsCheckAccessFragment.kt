/*
 * Base fragment for the SMS access check that builds an SmsCheckAccessPresenter from its fragment
 * arguments and attaches itself as the view. The presenter reports a confirmed code through
 * onSuccess, which records success and finishes the hosting activity. onDestroyView reads that
 * record to decide whether AuthLib callbacks are notified. The companion builds the argument
 * bundle that createPresenter later reads back.
 */
package com.vk.auth.verification.checkaccess

import android.os.Bundle
import com.vk.auth.main.AuthLib
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.CodeState
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckAccessView
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckPresenter

internal abstract class BaseSmsCheckAccessFragment :
    BaseCheckFragment<SmsCheckPresenter>(),
    SmsCheckAccessView {

    /**
     * Only onSuccess sets this, and once it is true the destroy notification is skipped.
     */
    private var successReceived = false

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Callbacks get BaseDestroyCallback.callback only when the view is destroyed before
        // onSuccess ran.
        if (!successReceived) {
            AuthLib.forEachCallback(BaseDestroyCallback.callback)
        }
        super.onDestroyView()
    }

    override fun onSuccess() {
        successReceived = true
        activity?.finish()
    }

    override fun createPresenter(savedInstanceState: Bundle?): SmsCheckPresenter {
        return SmsCheckAccessPresenter(
            initialCodeState,
            savedInstanceState,
            validationSid,
            presenterInfo,
            satToken,
            requestAccessFactor
        )
    }

    companion object {

        /**
         * A null phone mask becomes an empty string. The satToken goes into both the Validation
         * info and the bundle, and the code state starts as a fresh CheckAccess.
         */
        fun createArgsForAccessValidation(
            satToken: String?,
            phoneMask: String?,
            requestAccessFactor: Boolean
        ) = BaseCheckFragment.createBundle(
            phone = phoneMask.orEmpty(),
            validationSid = "",
            presenterInfo = CheckPresenterInfo.Validation(
                validationSid = "",
                showOtherVerificationOptions = false,
                satToken = satToken
            ),
            initialCodeState = CodeState.CheckAccess(),
            satToken = satToken,
            requestAccessFactor = requestAccessFactor
        )

    }
}

/*
 * Full-screen SMS access check that finishes the activity on success. If it is destroyed before
 * success, it sends DestroyCallback.callback to each AuthLib callback.
 */
package com.vk.auth.verification.checkaccess

import android.os.Bundle
import com.vk.auth.main.AuthLib
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckAccessView
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckPresenter

internal class SmsCheckAccessFragment : BaseCheckFragment<SmsCheckPresenter>(), SmsCheckAccessView {

    /**
     * Guards the destroy notification, the same way the base fragment does.
     */
    private var successReceived = false

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        if (!successReceived) {
            AuthLib.forEachCallback(DestroyCallback.callback)
        }
        super.onDestroyView()
    }

    override fun onSuccess() {
        successReceived = true
        activity?.finish()
    }

    /**
     * Only four arguments are passed, so the presenter keeps its defaults: satToken null and
     * requestAccessFactor false.
     */
    override fun createPresenter(savedInstanceState: Bundle?): SmsCheckPresenter {
        return SmsCheckAccessPresenter(
            initialCodeState,
            savedInstanceState,
            validationSid,
            presenterInfo
        )
    }
}

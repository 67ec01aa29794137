/*
 * Hosts the OTP method-selector check screen. The companion packs verification screen data and the
 * chosen method state into the argument bundle. The base fragment's hooks then build the presenter
 * from those values and attach the fragment as its view.
 */
package com.vk.auth.verification.otp.method_selector

import android.os.Bundle
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.otp.method_selector.base.BaseCheckMethodSelectorFragment
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState

class OTPCheckMethodSelectorFragment : BaseCheckMethodSelectorFragment<OTPCheckMethodSelectorContract.OTPCheckPresenter>(){

    companion object {
        /**
         * The sid and login come straight from the screen data, and the whole screen data is
         * wrapped in MethodSelectorAuth as the presenter info.
         */
        fun createArgsForVerification(
                verificationScreenData: VerificationScreenData,
                verificationMethodState: VerificationMethodState
        ): Bundle = createBundle(
                BundleArgs(
                        sid = verificationScreenData.sid,
                        auth = CheckPresenterInfo.MethodSelectorAuth(verificationScreenData),
                        login = verificationScreenData.login,
                        verificationMethodState = verificationMethodState
                )
        )
    }

    /**
     * startActivityForResult goes in as a function reference, so the presenter can launch
     * activities without a fragment reference.
     */
    override fun createPresenter(savedInstanceState: Bundle?): OTPCheckMethodSelectorContract.OTPCheckPresenter =
            OTPCheckMethodSelectorPresenter(
                    initialVerificationMethodState = verificationMethodState,
                    savedState = savedInstanceState,
                    sid = validationSid,
                    info = presenterInfo,
                    activityStarter = ::startActivityForResult
            )

    /**
     * The presenter is typed to CheckView, so this fragment binds without a cast.
     */
    override fun attachView() {
        presenter.attachView(this)
    }

}

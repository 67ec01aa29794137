/*
 * Fragment for the e-mail code check that builds an EmailCheckPresenter from the base fragment's
 * state and registers itself as that presenter's view.
 */
package com.vk.auth.verification.email

import android.os.Bundle
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.CodeState

internal class EmailCheckFragment : BaseCheckFragment<EmailCheckContract.EmailCheckPresenter>(),
    EmailCheckContract.EmailCheckView {

    /**
     * The presenter gets the initial code state, validation sid, presenter info and any saved
     * state to restore from.
     */
    override fun createPresenter(savedInstanceState: Bundle?): EmailCheckContract.EmailCheckPresenter =
        EmailCheckPresenter(requireContext(), getInitialCodeState(), savedInstanceState, validationSid, presenterInfo)

    override fun attachView() {
        presenter.attachView(this)
    }

    companion object {
        /**
         * Builds sign-up arguments from the masked data, the confirmation sid, SignUp info
         * wrapping the screen data and an initial EmailWait state.
         */
        fun createArgs(verificationScreenData: VerificationScreenData, confirmationSid: String) =
            createBundle(
                verificationScreenData.maskedData,
                confirmationSid,
                CheckPresenterInfo.SignUp(verificationScreenData),
                CodeState.EmailWait()
            )
    }
}

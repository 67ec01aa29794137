// Stand-in for the VK SDK's phone entry (not in the tree): a plain screen with the phone field, its error line and a
// continue button; the API sends the phone a code and the sign-up strategy opens its check.
package com.vk.auth.enterphone

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.common.R
import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.main.AuthStatSender
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.states.VkAuthState

/** The phone entry; [createArgs] gives the session the phone is entered in and the sign-in it completes, if any. */
class EnterPhoneFragment : BaseAuthFragment<EnterPhonePresenter>() {
    lateinit var phoneInput: EditText
        private set
    lateinit var errorView: TextView
        private set

    override val eventScreen get() = SchemeStatSak.EventScreen.REGISTRATION_PHONE

    override fun createPresenter(savedInstanceState: Bundle?) =
        EnterPhonePresenter(requireArguments().getString(KEY_SID), requireArguments().getParcelable(KEY_AUTH_STATE))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        phoneInput = EditText(context).apply { inputType = InputType.TYPE_CLASS_PHONE }
        errorView = TextView(context).apply { isVisible = false }
        val next = Button(context).apply {
            id = R.id.continue_btn
            setText(R.string.vk_auth_account_continue)
            setOnClickListener { presenter.onContinue(phoneInput.text.toString().trim()) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(phoneInput, errorView, next).forEach(::addView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /** Shows the API's refusal of the phone under the field. */
    fun showPhoneError(message: String) {
        errorView.text = message
        errorView.isVisible = true
    }

    companion object {
        private const val KEY_SID = "sid"
        private const val KEY_AUTH_STATE = "authState"

        /** A phone entered in session [sid] (none: a new one), for the sign-in [authState] when one asks for it. */
        fun createArgs(sid: String?, authState: VkAuthState?): Bundle = bundleOf(KEY_SID to sid, KEY_AUTH_STATE to authState)
    }
}

/** Asks the API to send a code to the entered phone in session [sid] and hands the answer to the sign-up strategy. */
class EnterPhonePresenter(private val sid: String?, private val authState: VkAuthState?) : BaseAuthPresenter<EnterPhoneFragment>() {
    override val authScreen get() = AuthStatSender.Screen.PHONE

    fun onContinue(phone: String) {
        view?.errorView?.isVisible = false
        disposeOnDetach(
            ValidatePhoneHelper.validatePhone(ValidatePhoneHelper.ValidationInfo(sid = sid, phone = phone)).withProgress().subscribeWithApiErrorHandle(
                commonApiErrorHandler,
                { ValidatePhoneHelper.routing(signUpStrategy, ValidatePhoneHelper.OnPhoneEnteredInternalData(authState, phone, it)) },
                errorHandlers = DefaultInputApiErrorViewDelegate(input = { view?.showPhoneError(it.message) }),
            )
        )
    }
}

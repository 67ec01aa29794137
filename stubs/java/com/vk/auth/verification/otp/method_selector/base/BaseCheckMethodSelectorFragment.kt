// Stand-in for the VK SDK's screen base of the OTP method-selector checks: titles by code state, a
// code field, an error line, continue, "another way" and resend buttons; the method list opens as a sheet.
package com.vk.auth.verification.otp.method_selector.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.common.R
import com.vk.auth.utils.AuthUtils
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.auth.verification.method_selection.api.MethodSelectorAdditionalData
import com.vk.auth.verification.method_selection.api.MethodSelectorCallbackImpl
import com.vk.auth.verification.method_selection.impl.MethodSelectorRouterImpl
import com.vk.auth.verification.otp.method_selector.controllers.MethodSelectorTitlesController
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.rx.TextViewTextChangeEvent
import com.vk.stat.sak.scheme.SchemeStatSak
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** A plain OTP check screen; [P] is told of the code typed and the buttons. */
abstract class BaseCheckMethodSelectorFragment<P : CheckMethodSelectorContract.CheckPresenter<*>> :
    BaseAuthFragment<P>(), CheckMethodSelectorContract.CheckView {

    lateinit var codeInput: EditText
        private set
    lateinit var errorView: TextView
        private set
    lateinit var confirmButton: Button
        private set
    lateinit var anotherWayButton: Button
        private set
    private var titlesController: MethodSelectorTitlesController? = null
    private val codeChanges = PublishSubject.create<TextViewTextChangeEvent>()

    override val eventScreen: SchemeStatSak.EventScreen get() = SchemeStatSak.EventScreen.PRIMARY_FACTOR_CHOICE

    val validationSid: String get() = requireArguments().getString(KEY_SID).orEmpty()
    val presenterInfo: CheckPresenterInfo get() = requireArguments().getParcelable(KEY_INFO)!!
    val verificationMethodState: VerificationMethodState? get() = requireArguments().getParcelable(KEY_METHOD_STATE)
    private val login: String? get() = requireArguments().getString(KEY_LOGIN)

    abstract fun attachView()

    /** Reads the screen's own arguments before the presenter is made. */
    open fun extractArguments() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        extractArguments()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vk_auth_check_method_selector, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        codeInput = view.findViewById<EditText>(R.id.code_edit_text).apply {
            doAfterTextChanged { codeChanges.onNext(TextViewTextChangeEvent(this, it.toString(), 0, 0, it?.length ?: 0)) }
        }
        errorView = view.findViewById(R.id.error_message)
        confirmButton = view.findViewById<Button>(R.id.continue_btn).apply { setOnClickListener { presenter.onContinueClick() } }
        anotherWayButton = view.findViewById<Button>(android.R.id.button2).apply { setOnClickListener { presenter.onConfirmAnotherWayClick() } }
        attachView()
    }

    override fun onResume() {
        super.onResume()
        (presenter as? BaseCheckMethodSelectorPresenter<*>)?.onResume()
        presenter.onClipboardProcess()
    }

    override fun onPause() {
        (presenter as? BaseCheckMethodSelectorPresenter<*>)?.onPause()
        super.onPause()
    }

    override fun setCode(code: String) = codeInput.setText(code)

    override fun lockContinueButton() {
        confirmButton.isEnabled = false
    }

    override fun unlockContinueButton() {
        confirmButton.isEnabled = true
    }

    override fun createTitleController() {
        titlesController = MethodSelectorTitlesController(requireView())
    }

    override fun showCodeKeyboard() = AuthUtils.showKeyboard(codeInput)

    override fun showMethodSelectorView(selectedType: VerificationMethodTypes) {
        MethodSelectorRouterImpl().showSelector(
            requireActivity().supportFragmentManager,
            MethodSelectorCallbackImpl(presenter::onVerificationTypeClick, presenter::onRestoreClicked),
            MethodSelectorAdditionalData(validationSid, login, selectedType),
        )
    }

    override fun closeScreen() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun showByCodeState(codeState: BaseCodeState) {
        titlesController?.updateTitlesByState(codeState)
    }

    override fun showCustomError(errorText: String?, isNetworkError: Boolean, isErrorCodeError: Boolean) {
        errorView.text = errorText
        errorView.visibility = View.VISIBLE
    }

    override fun hideErrorCodeState() {
        errorView.visibility = View.GONE
    }

    override fun codeChangeEvents(): Observable<TextViewTextChangeEvent> = codeChanges

    override fun showConfirmAnotherWay(isVisible: Boolean) {
        anotherWayButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** The arguments of a method-selector check: the session, why it is checked, the login, the first way. */
    class BundleArgs(
        val sid: String,
        val auth: CheckPresenterInfo,
        val login: String?,
        val verificationMethodState: VerificationMethodState?,
        val callback: (Bundle) -> Unit = {},
    ) {
        /** The arguments of a check whose code libverify sends for device session [deviceId] to [phone]. */
        constructor(
            deviceId: String,
            presenterInfo: CheckPresenterInfo,
            phone: String,
            @Suppress("UNUSED_PARAMETER") initialStep: Int,
            callback: (Bundle) -> Unit,
        ) : this(deviceId, presenterInfo, phone, null, callback)
    }

    companion object {
        private const val KEY_SID = "validationSid"
        private const val KEY_INFO = "presenterInfo"
        private const val KEY_LOGIN = "login"
        private const val KEY_METHOD_STATE = "verificationMethodState"

        fun createBundle(args: BundleArgs): Bundle = Bundle().apply {
            putString(KEY_SID, args.sid)
            putParcelable(KEY_INFO, args.auth)
            putString(KEY_LOGIN, args.login)
            putParcelable(KEY_METHOD_STATE, args.verificationMethodState)
            args.callback(this)
        }
    }
}

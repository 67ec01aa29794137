// Stand-ins for the VK SDK's code-check screen bases: the contract, the presenter that keeps the code
// state and the subscriptions, and a plain fragment with the masked target, a code field, a continue
// and a resend button and an error line.
package com.vk.auth.verification.base

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vk.auth.commonerror.factory.DefaultCommonApiErrorFactory
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.SuperappKit
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import com.vk.superapp.api.states.VkAuthState
import kotlinx.parcelize.Parcelize

/** The code-check screen's contract. */
interface CheckContract {
    interface CheckView {
        fun showCodeState(state: CodeState)
        fun showCustomError(message: String, isInputError: Boolean)
        fun showProgress(show: Boolean)
        fun showConfirmed()
    }

    interface CheckPresenter<V : CheckView> {
        fun attachView(view: V)
        fun detachView()
        fun useCode(code: String)
        fun onResendClick(isConfirmAnotherWay: Boolean)
        fun onDestroy()
    }
}

/** A code-check screen's error line and continue button, and how the state shows on them. */
interface CheckScreenViews : CheckContract.CheckView {
    val errorView: TextView
    val continueButton: Button

    override fun showCustomError(message: String, isInputError: Boolean) {
        errorView.text = message
        errorView.visibility = View.VISIBLE
    }

    override fun showProgress(show: Boolean) {
        continueButton.isEnabled = !show
    }

    override fun showCodeState(state: CodeState) {
        errorView.visibility = View.GONE
    }
}

/** Why the code is checked. */
sealed class CheckPresenterInfo : Parcelable {
    /** A sign-up step verifying [verificationData]. */
    @Parcelize
    data class SignUp(val verificationData: VerificationScreenData) : CheckPresenterInfo()

    /** A check of the user's access (by [satToken]) or of session [validationSid]. */
    @Parcelize
    data class Validation(val validationSid: String, val showOtherVerificationOptions: Boolean, val satToken: String?) : CheckPresenterInfo()

    /** Confirms the sign-in [authState]. */
    @Parcelize
    data class Auth(val authState: VkAuthState) : CheckPresenterInfo()

    /** A method-selector step verifying [verificationData]. */
    @Parcelize
    data class MethodSelectorAuth(val verificationData: VerificationScreenData) : CheckPresenterInfo()
}

/** Keeps the code state, the view and the subscriptions of a code check. */
abstract class BaseCheckPresenter<V : CheckContract.CheckView>(
    initialCodeState: CodeState?,
    savedState: Bundle?,
    val info: CheckPresenterInfo,
) : CheckContract.CheckPresenter<V> {
    var view: V? = null
        private set
    private var codeState: CodeState = savedState?.getParcelable(KEY_CODE_STATE) ?: initialCodeState ?: CodeState.EmailWait()
    private val disposables = CompositeDisposable()
    private val errorShown: (CommonApiError) -> Unit = { view?.showCustomError(it.message, false) }
    protected val commonApiErrorHandler by lazy { CommonApiErrorHandler(DefaultCommonApiErrorFactory(SuperappKit.config!!.context)) { errorShown(it) } }
    /** Code states entered, oldest first (the funnel's record). */
    val trackedStates = ArrayList<CodeState>()

    fun getCodeState(): CodeState = codeState

    fun setCodeState(state: CodeState) {
        if (state !== codeState) state.prevState = codeState
        codeState = state
    }

    fun trackCodeState() {
        trackedStates += codeState
    }

    fun updateViewByState() {
        view?.showCodeState(codeState)
    }

    override fun attachView(view: V) {
        this.view = view
        updateViewByState()
    }

    override fun detachView() {
        view = null
    }

    override fun onDestroy() = disposables.dispose()

    override fun useCode(code: String) = Unit

    override fun onResendClick(isConfirmAnotherWay: Boolean) = Unit

    /** The code was right: the screen shows it. */
    open fun onConfirmSuccess(vkAuthConfirmResponse: VkAuthConfirmResponse) {
        view?.showConfirmed()
    }

    /** The code was refused for [sid]. */
    open fun onConfirmError(sid: String, error: CommonApiError) {
        view?.showCustomError(error.message, false)
    }

    fun disposeOnDestroy(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun <T : Any> Observable<T>.withProgress(): Observable<T> =
        doOnSubscribe { view?.showProgress(true) }.doFinally { view?.showProgress(false) }

    fun onSaveState(outState: Bundle) = outState.putParcelable(KEY_CODE_STATE, codeState)

    companion object {
        const val KEY_CODE_STATE = "codeState"
    }
}

/** A plain code-check screen: masked target, code field, continue and resend buttons, error line. */
abstract class BaseCheckFragment<P : CheckContract.CheckPresenter<*>> : Fragment(), CheckScreenViews {
    lateinit var presenter: P
        private set
    lateinit var codeInput: EditText
        private set
    final override lateinit var errorView: TextView
        private set
    final override lateinit var continueButton: Button
        private set
    lateinit var resendButton: Button
        private set
    var isConfirmed = false
        private set

    val validationSid: String get() = requireArguments().getString(KEY_SID).orEmpty()
    val presenterInfo: CheckPresenterInfo get() = requireArguments().getParcelable(KEY_INFO)!!

    @get:JvmName("initialCodeStateOrNull")
    val initialCodeState: CodeState? get() = getInitialCodeState()
    val satToken: String? get() = requireArguments().getString(KEY_SAT_TOKEN)
    val requestAccessFactor: Boolean get() = requireArguments().getBoolean(KEY_REQUEST_ACCESS_FACTOR)

    fun getInitialCodeState(): CodeState? = requireArguments().getParcelable(KEY_CODE_STATE)

    abstract fun createPresenter(savedInstanceState: Bundle?): P

    abstract fun attachView()

    /** Reads the screen's own arguments before the presenter is made. */
    open fun extractArguments() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractArguments()
        presenter = createPresenter(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(ctx).apply { text = requireArguments().getString(KEY_MASKED) })
            codeInput = EditText(ctx).also(::addView)
            errorView = TextView(ctx).apply { visibility = View.GONE }.also(::addView)
            continueButton = Button(ctx).apply {
                text = ctx.getString(android.R.string.ok)
                setOnClickListener { presenter.useCode(codeInput.text.toString()) }
            }.also(::addView)
            resendButton = Button(ctx).apply {
                text = "Resend"
                setOnClickListener { presenter.onResendClick(false) }
            }.also(::addView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachView()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showConfirmed() {
        isConfirmed = true
    }

    companion object {
        internal const val KEY_MASKED = "maskedData"
        internal const val KEY_SID = "validationSid"
        internal const val KEY_INFO = "presenterInfo"
        internal const val KEY_CODE_STATE = "initialCodeState"
        internal const val KEY_SAT_TOKEN = "satToken"
        internal const val KEY_REQUEST_ACCESS_FACTOR = "requestAccessFactor"

        fun createBundle(maskedData: String, sid: String, info: CheckPresenterInfo, codeState: CodeState?) = Bundle().apply {
            putString(KEY_MASKED, maskedData)
            putString(KEY_SID, sid)
            putParcelable(KEY_INFO, info)
            putParcelable(KEY_CODE_STATE, codeState)
        }

        /** The arguments of an access check: the masked [phone], the user's [satToken] and whether a code factor is asked. */
        fun createBundle(
            phone: String,
            validationSid: String,
            presenterInfo: CheckPresenterInfo,
            initialCodeState: CodeState?,
            satToken: String?,
            requestAccessFactor: Boolean,
        ) = createBundle(phone, validationSid, presenterInfo, initialCodeState).apply {
            putString(KEY_SAT_TOKEN, satToken)
            putBoolean(KEY_REQUEST_ACCESS_FACTOR, requestAccessFactor)
        }

        /** The arguments of a check of [phoneMask] in session [sid]; [screenData] adds the screen's own (the code field takes any length). */
        fun createBundle(
            phoneMask: String,
            sid: String,
            presenterInfo: CheckPresenterInfo,
            @Suppress("UNUSED_PARAMETER") codeLength: Int,
            screenData: (Bundle) -> Unit,
        ) = createBundle(phoneMask, sid, presenterInfo, null).also(screenData)
    }
}

// Stand-in for the VK SDK's code-check sheet base: the sheet's layout with titles by code state, a
// code field, an error line, continue and resend buttons.
package com.vk.auth.verification.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.auth.base.CommonApiErrorView
import com.vk.auth.common.R
import com.vk.auth.verification.base.controllers.TitlesController
import com.vk.auth.verification.base.states.CodeState

/** A code check shown as a sheet of [layoutId]; its presenter [P] is made from the same arguments as [BaseCheckFragment]'s. */
abstract class BaseCheckBottomSheetFragment<P : CheckContract.CheckPresenter<*>> :
    BottomSheetDialogFragment(), CheckScreenViews, CommonApiErrorView {

    lateinit var presenter: P
        private set
    private lateinit var codeInput: EditText
    override lateinit var errorView: TextView
    override lateinit var continueButton: Button
    private lateinit var titlesController: TitlesController
    private var deviceName = ""

    abstract val layoutId: Int

    private val args: Bundle get() = requireArguments()
    val validationSid: String get() = args.getString(BaseCheckFragment.KEY_SID).orEmpty()
    val presenterInfo: CheckPresenterInfo get() = args.getParcelable(BaseCheckFragment.KEY_INFO)!!
    val initialCodeState: CodeState? get() = args.getParcelable(BaseCheckFragment.KEY_CODE_STATE)
    val satToken: String? get() = args.getString(BaseCheckFragment.KEY_SAT_TOKEN)
    val requestAccessFactor: Boolean get() = args.getBoolean(BaseCheckFragment.KEY_REQUEST_ACCESS_FACTOR)

    abstract fun createPresenter(savedInstanceState: Bundle?): P

    abstract fun attachView()

    /** The device a push code went to, shown in the titles. */
    open fun changeDeviceName(deviceName: String) {
        this.deviceName = deviceName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        codeInput = view.findViewById(R.id.code_edit_text)
        errorView = view.findViewById(R.id.error_message)
        titlesController = TitlesController(view, args.getString(BaseCheckFragment.KEY_MASKED), deviceName, presenterInfo, presenterInfo is CheckPresenterInfo.SignUp)
        continueButton = view.findViewById<Button>(android.R.id.button1).apply { setOnClickListener { presenter.useCode(codeInput.text.toString()) } }
        view.findViewById<Button>(android.R.id.button2).setOnClickListener { presenter.onResendClick(false) }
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

    override fun showCodeState(state: CodeState) {
        super.showCodeState(state)
        titlesController.updateTitlesByState(state)
    }

    override fun showConfirmed() = Unit
}

// Stand-in for the VK SDK's verification-method list sheet and the router that shows it.
package com.vk.auth.verification.method_selection.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.verification.method_selection.api.MethodSelectorAdditionalData
import com.vk.auth.verification.method_selection.api.MethodSelectorCallback
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.otp.method_selector.data.mapToDomain

/** Opens the verification-method list of a session. */
class MethodSelectorRouterImpl {
    fun showSelector(fragmentManager: FragmentManager, callback: MethodSelectorCallback, data: MethodSelectorAdditionalData) {
        MethodSelectorBottomSheet().apply {
            arguments = Bundle().apply { putParcelable(KEY_DATA, data) }
            this.callback = callback
        }.show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "methodSelector"
        internal const val KEY_DATA = "methodSelectorData"
    }
}

/** A sheet listing the session's verification methods (a row each, then restore); a tap reports the choice and closes it. */
class MethodSelectorBottomSheet : BottomSheetDialogFragment(), MethodSelectorContract.View {
    internal var callback: MethodSelectorCallback? = null
    private lateinit var presenter: MethodSelectorPresenter
    private lateinit var list: LinearLayout

    /** The state shown last. */
    var shownState: MethodSelectorContract.State? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }.also { list = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data: MethodSelectorAdditionalData = requireArguments().getParcelable(MethodSelectorRouterImpl.KEY_DATA)!!
        presenter = MethodSelectorPresenter(requireContext()).apply {
            setSid(data.sid)
            data.maskedPhone?.let(::setLogin)
            setSelectedType(data.currentMethod)
            setOnErrorCallback { dismissAllowingStateLoss() }
            onAttachView(this@MethodSelectorBottomSheet)
        }
    }

    override fun onDestroyView() {
        presenter.onDetachView()
        super.onDestroyView()
    }

    override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate = DefaultCommonApiErrorViewDelegate(requireContext())

    override fun setState(state: MethodSelectorContract.State) {
        shownState = state
        list.removeAllViews()
        when (state) {
            is MethodSelectorContract.State.Loaded -> state.data.forEach { item -> list.addView(row(item)) }
            is MethodSelectorContract.State.Error -> list.addView(TextView(requireContext()).apply {
                text = state.apiError.message
                setOnClickListener { presenter.onRestoreOpen(); presenter.onError() }
            })
            MethodSelectorContract.State.Loading -> Unit
        }
    }

    private fun row(item: MethodSelectorItem) = TextView(requireContext()).apply {
        val wait = (item as? MethodSelectorItem.VerificationType)?.timeoutSeconds ?: 0
        text = when (item) {
            is MethodSelectorItem.VerificationType -> item.title + "\n" + item.info + if (wait > 0) " ($wait)" else ""
            is MethodSelectorItem.RestoreType -> item.title
        }
        isEnabled = wait == 0
        setOnClickListener {
            when (item) {
                is MethodSelectorItem.VerificationType -> item.mapToDomain().let { presenter.onVerificationTypeClick(it); callback?.onTypeClick(it) }
                is MethodSelectorItem.RestoreType -> { presenter.onRestoreClick(); callback?.onRestoreClick() }
            }
            dismissAllowingStateLoss()
        }
    }
}

/** A method still waiting out its timeout is shown but cannot be chosen. */
fun MethodSelectorItem.VerificationType.getTypeAvailability(): TypeAvailability =
    if (timeoutSeconds > 0) TypeAvailability.DISABLED else TypeAvailability.ENABLED

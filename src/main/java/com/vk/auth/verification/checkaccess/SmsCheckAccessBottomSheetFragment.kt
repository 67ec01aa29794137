/*
 * Bottom-sheet form of the SMS access check. It builds the same presenter from its arguments,
 * shows the shared check layout and ends the hosting activity when the sheet is dismissed or the
 * code is confirmed. The navigation icon hides the keyboard and dismisses the dialog, which
 * reaches onDismiss and so finishes the activity too. Unlike the full-screen fragments, it keeps
 * no success flag and sends no destroy callbacks.
 */
package com.vk.auth.verification.checkaccess

import android.os.Bundle
import android.view.View
import android.content.DialogInterface
import android.widget.ImageView
import com.vk.auth.common.R
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.utils.AuthUtils
import com.vk.auth.verification.base.BaseCheckBottomSheetFragment
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckAccessView
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckPresenter

internal class SmsCheckAccessBottomSheetFragment
    : BaseCheckBottomSheetFragment<SmsCheckPresenter>(), SmsCheckAccessView {

    override val layoutId = R.layout.vk_auth_check_bottom_sheet_fragment

    override fun attachView() {
        presenter.attachView(this)
    }

    // This sheet does not display a device name, so updates are ignored.
    override fun changeDeviceName(deviceName: String) {
        // empty
    }

    override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate {
        return DefaultCommonApiErrorViewDelegate(requireContext())
    }

    // Every dismissal, including the one from the navigation icon, finishes the activity before
    // the base dismissal runs.
    override fun onDismiss(dialog: DialogInterface) {
        activity?.finish()
        super.onDismiss(dialog)
    }

    override fun onSuccess() {
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is set before super.onViewCreated, and the clicked view itself is passed on
        // so its context can hide the keyboard.
        view.findViewById<ImageView>(R.id.check_password_navigation_icon).setOnClickListener {
            hideKeyboardAndDismiss(it)
        }
        super.onViewCreated(view, savedInstanceState)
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

    // The passed view is used only for its context.
    private fun hideKeyboardAndDismiss(isHideKeyboardOnly: View) {
        AuthUtils.hideKeyboard(isHideKeyboardOnly.context)
        dialog?.dismiss()
    }
}

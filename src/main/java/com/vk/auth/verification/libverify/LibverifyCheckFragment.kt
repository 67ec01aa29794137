/*
 * Runs the libverify code check screen. createArgs packs the screen data and a phone mask into the
 * argument bundle, and extractArguments reads the screen data back under the same key.
 * createPresenter then passes that data to the presenter. When the presenter asks for phone
 * permissions, a bottom sheet explains them first, and only its action button leads to the system
 * request. Every other way out of the sheet reports a denial.
 */
package com.vk.auth.verification.libverify

import android.content.Context
import android.os.Bundle
import com.vk.auth.common.R
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.core.ui.bottomsheet.VkConfirmationBottomSheetDialog
import com.vk.permission.PermissionHelper
import com.vk.permission.dialog.VkPermissionBottomSheetDialog

internal class LibverifyCheckFragment : BaseCheckFragment<LibverifyCheckContract.LibverifyPresenter>(),
    LibverifyCheckContract.LibverifyView {
    // LibverifyCheckContract.LibverifyView

    override fun showRequestPhonePermissionsDialog(
        permissions: Array<String>,
        grantCallback: () -> Unit,
        denyCallback: () -> Unit
    ) {
        // The sheet is added to the child fragment manager under the tag phonePermissions, so it
        // belongs to this fragment.
        VkPermissionBottomSheetDialog.create(
            R.drawable.vk_icon_phone_outline_56,
            requireContext().getString(R.string.vk_apps_phone_verify_auto_call_permission_title),
            requireContext().getString(R.string.vk_apps_phone_verify_auto_call_permission_subtitle)
        ).also {
            it.setActionButtonText(R.string.vk_auth_phone_permissions_grant)
            it.setDismissButtonText(R.string.vk_auth_phone_permissions_deny)
            it.setCallback(object : VkConfirmationBottomSheetDialog.Callback {
                override fun onActionClick() {
                    requestPermissions(permissions, grantCallback, denyCallback)
                }

                // Closing the sheet without pressing a button counts as a refusal, just like the
                // dismiss button.
                override fun onCancel() {
                    denyCallback()
                }

                override fun onDismissClick() {
                    denyCallback()
                }
            })
        }.show(childFragmentManager, "phonePermissions")
    }

    private fun requestPermissions(
        permissions: Array<String>,
        grantCallback: () -> Unit,
        denyCallback: () -> Unit
    ) {
        // A denial reported by the helper goes to the same denyCallback as declining the sheet, so
        // the presenter handles both refusals one way.
        PermissionHelper.checkAndRequestPermissionsWithCallbackWithoutRationale(
            requireActivity(),
            permissions,
            R.string.vk_permissions_call_log,
            grantCallback,
            { denyCallback() }
        )
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    /**
     * Only extractArguments sets this field. Reading it before that throws, because the field is
     * lateinit.
     */
    private lateinit var screenData: LibverifyScreenData

    override fun extractArguments() {
        super.extractArguments()
        // Reads the key that createArgs writes. A bundle without it fails here with a null
        // assertion error.
        screenData = requireArguments().getParcelable("screenData")!!
    }

    /**
     * Needs screenData, so extractArguments must have run first.
     */
    override fun createPresenter(savedInstanceState: Bundle?): LibverifyPresenter {
        return LibverifyPresenter(
            getInitialCodeState(),
            savedInstanceState,
            screenData
        )
    }

    companion object {
        fun createArgs(context: Context, data: LibverifyScreenData): Bundle {
            // Auth data already carries a mask, which is shown as it is. Any other screen data has
            // its raw phone formatted in the Russian-specific mode.
            val phoneMask = when (data) {
                is LibverifyScreenData.Auth -> data.phoneMask
                else ->
                    VkPhoneFormatUtils.formatPhone(context, data.phone, mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC)
            }
            // The screenData lambda puts the whole screen data into the bundle, so
            // extractArguments can restore it under the same key.
            return BaseCheckFragment.createBundle(
                phoneMask = phoneMask,
                sid = data.sid,
                presenterInfo = data.presenterInfo,
                codeLength = 1,
                screenData = { it.putParcelable("screenData", data) }
            )
        }
    }
}

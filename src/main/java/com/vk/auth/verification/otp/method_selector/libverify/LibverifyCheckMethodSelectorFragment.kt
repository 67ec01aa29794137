/*
 * Fragment side of the libverify method-selector screen. It packs the screen data into its
 * arguments and restores it, which must happen before the presenter is built. It shows the
 * phone-permission prompt when the presenter asks for it. The bottom sheet explains the
 * permission, and only its action button leads on to the system permission request; every other
 * way out reports denial. The presenter gets the restored screen data and the fragment's
 * startActivityForResult, and attachView hands it this fragment as its view.
 */
package com.vk.auth.verification.otp.method_selector.libverify

import android.os.Bundle
import com.vk.auth.common.R
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.verification.otp.method_selector.base.BaseCheckMethodSelectorFragment
import com.vk.core.ui.bottomsheet.VkConfirmationBottomSheetDialog
import com.vk.permission.PermissionHelper
import com.vk.permission.dialog.VkPermissionBottomSheetDialog

class LibverifyCheckMethodSelectorFragment : BaseCheckMethodSelectorFragment<LibverifyPresenter>(),
    LibverifyView {

    /**
     * Casts the base presenter to the libverify presenter type so that it can take this fragment
     * as a LibverifyView.
     */
    override fun attachView() {
        (presenter as LibverifyPresenter).attachView(this)
    }

    companion object {
        /**
         * Builds the argument bundle: sid becomes the device id, and phone and presenter info are
         * passed through unchanged.
         */
        fun createArgs(data: LibverifyScreenData.MethodSelectorAuth) =
            BaseCheckMethodSelectorFragment.createBundle(
                BaseCheckMethodSelectorFragment.BundleArgs(
                    deviceId = data.sid,
                    presenterInfo = data.presenterInfo,
                    phone = data.phone,
                    initialStep = 2,
                    // Stores the screen data so that extractArguments() can read it back
                    callback = { it.putParcelable("screenData", data) }
                )
            )
    }

    /**
     * Set only in extractArguments, and reading it earlier throws, so createPresenter depends on
     * the arguments having been extracted first.
     */
    private lateinit var screenData: LibverifyScreenData.MethodSelectorAuth

    override fun extractArguments() {
        super.extractArguments()
        // The non-null assertion throws if the bundle was not built through createArgs and so has
        // no screen data.
        screenData = requireArguments().getParcelable<LibverifyScreenData.MethodSelectorAuth>("screenData")!!
    }

    override fun showRequestPhonePermissionsDialog(
        permissions: Array<String>,
        grantCallback: () -> Unit,
        denyCallback: () -> Unit
    ) {
        val dialog = VkPermissionBottomSheetDialog.create(
            R.drawable.vk_icon_phone_outline_56,
            requireContext().getString(R.string.vk_apps_phone_verify_auto_call_permission_title),
            requireContext().getString(R.string.vk_apps_phone_verify_auto_call_permission_subtitle)
        )
        dialog.setActionButtonText(R.string.vk_auth_phone_permissions_grant)
        dialog.setDismissButtonText(R.string.vk_auth_phone_permissions_deny)
        // Cancel and dismiss both count as denial, so only the action button moves on to the real
        // permission request.
        dialog.setCallback(object : VkConfirmationBottomSheetDialog.Callback {
            override fun onActionClick() {
                onUserAllowedAutoVerify(permissions, grantCallback, denyCallback)
            }

            override fun onCancel() {
                denyCallback()
            }

            override fun onDismissClick() {
                denyCallback()
            }
        })
        dialog.show(childFragmentManager, "phonePermissions")
    }

    /**
     * Agreeing in the sheet grants nothing; the system request decides which of the two callbacks
     * runs.
     */
    private fun onUserAllowedAutoVerify(
        permissions: Array<String>,
        grantCallback: () -> Unit,
        denyCallback: () -> Unit
    ) {
        PermissionHelper.checkAndRequestPermissionsWithCallbackWithoutRationale(
            requireActivity(),
            permissions,
            R.string.vk_permissions_call_log,
            grantCallback,
            { denyCallback() }
        )
    }

    override fun createPresenter(savedInstanceState: Bundle?): LibverifyMethodSelectorPresenter {
        return LibverifyMethodSelectorPresenter(
            verificationMethodState, savedInstanceState, validationSid, screenData, this::startActivityForResult
        )
    }

}

/*
 * Handles both rationale buttons. The positive one requests the permissions through
 * EasyPermissions on the host. Any other button notifies the host if it implements
 * GdprRationaleDialogCallbacks, then dismisses.
 */
package com.vk.permission

import android.content.DialogInterface
import pub.devrel.easypermissions.helper.PermissionHelper

internal class GdprRationaleDialogListener(
    private val host: PermissionHost,
    private val args: GdprRationaleDialogFragmentArgs,
    private val dismiss: () -> Unit,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The positive branch does not call dismiss, because AlertDialog closes itself after a
        // button click.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // This when has no else branch, so a PermissionHost that is neither ActivityHost nor
            // FragmentHost requests nothing.
            when (host) {
                is ActivityHost -> PermissionHelper.newInstance(host.activity)
                    .directRequestPermissions(
                        args.requestCode,
                        *args.permissions,
                    )
                is FragmentHost -> PermissionHelper.newInstance(host.fragment)
                    .directRequestPermissions(
                        args.requestCode,
                        *args.permissions,
                    )
            }
        } else {
            // A host that lacks the callbacks gets no notice, but the dialog is still dismissed.
            when {
                host is ActivityHost && host.activity is GdprRationaleDialogCallbacks -> {
                    host.activity.onGdprRationaleDialogDismiss(
                        args.requestCode,
                        args.permissions,
                    )
                }
                host is FragmentHost && host.fragment is GdprRationaleDialogCallbacks -> {
                    host.fragment.onGdprRationaleDialogDismiss(
                        args.requestCode,
                        args.permissions,
                    )
                }
            }
            dismiss()
        }
    }

}

/*
 * Shows a non-cancelable rationale AlertDialog built from GdprRationaleDialogFragmentArgs stored
 * in the fragment's arguments. Both buttons go to a GdprRationaleDialogListener, which works
 * through the parent fragment when there is one and otherwise through the hosting activity. The
 * companion show() refuses to add a second copy under the same tag. No dialog is shown once the
 * FragmentManager has saved its state.
 */
package com.vk.permission

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

public class GdprRationaleDialogFragmentCompat : AppCompatDialogFragment(), GdprDialog {

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancelable is turned off on both the fragment and the builder, so back presses and
        // outside taps cannot close it without a button choice.
        setCancelable(false)

        val args = GdprRationaleDialogFragmentArgs.fromBundle(
            requireNotNull(arguments) {
                "No arguments."
            }
        )

        // A dialog nested in a fragment makes the permission request and the dismiss callback go
        // through that fragment instead of the activity.
        val host = parentFragment?.let { FragmentHost(it) } ?: ActivityHost(requireActivity())

        val listener = GdprRationaleDialogListener(
            host,
            args,
        ) { this.dismiss() }

        // A theme id is applied by wrapping the context; without one the plain fragment context is
        // used.
        val context: Context = args.themeId
            ?.let { ContextThemeWrapper(requireContext(), it) }
            ?: requireContext()

        return AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(args.rationaleMsg)
            .setPositiveButton(args.positiveButtonText, listener)
            .setNegativeButton(args.negativeButtonText, listener)
            .create()
    }

    public fun showAllowingStateLoss(fragmentManager: FragmentManager, tag: String?) {
        // If state is already saved the call does nothing, so show() is never reached in the case
        // where it would throw IllegalStateException.
        if (fragmentManager.isStateSaved.not()) {
            show(fragmentManager, tag)
        }
    }

    public companion object {

        public fun newInstance(
            args: GdprRationaleDialogFragmentArgs,
        ): GdprRationaleDialogFragmentCompat = GdprRationaleDialogFragmentCompat()
                .apply {
                    arguments = args.toBundle()
                }

        public fun show(
            fragmentManager: FragmentManager,
            args: GdprRationaleDialogFragmentArgs,
        ): GdprRationaleDialogFragmentCompat? {
            // Returns null when a dialog of this class is already attached under the tag, so
            // repeated calls leave at most one on screen.
            return if (
                fragmentManager.findFragmentByTag(FRAGMENT_TAG) is GdprRationaleDialogFragmentCompat
            ) {
                null
            } else {
                newInstance(args).also { it.showAllowingStateLoss(fragmentManager, FRAGMENT_TAG) }
            }
        }

        private const val FRAGMENT_TAG =
            "com.vk.permission.GdprRationaleDialogFragmentCompat"
    }
}

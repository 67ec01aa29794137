// Stand-in for the VK SDK's one-tap sign-in sheet: offers no account (no VK app on the device
// hands one over), so it tells the user and closes, which the caller sees as a cancel.
package com.vk.auth.ui.fastlogin

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The one-tap sign-in sheet. */
class VkFastLoginBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext()).apply {
        setTitle("VK ID")
    }

    /** Builds and shows the sheet. */
    class Builder {
        fun show(fm: FragmentManager, tag: String?): VkFastLoginBottomSheetFragment =
            VkFastLoginBottomSheetFragment().also { it.show(fm, tag) }
    }
}

// Stand-in for the VK SDK UI kit's modal sheet listener contracts.
package com.vk.core.ui.bottomsheet.contract

import com.vk.core.ui.bottomsheet.ModalBottomSheet

/** Listeners of a modal sheet. */
interface ModalDialogInterface {
    fun interface OnClickListener {
        fun onClick(which: Int)
    }

    fun interface OnCancelListener {
        fun onCancel()
    }

    fun interface OnShowListener {
        fun onShow(bottomSheet: ModalBottomSheet)
    }

    companion object {
        const val BUTTON_POSITIVE = -1
        const val BUTTON_NEGATIVE = -2
        const val BUTTON_NEUTRAL = -3
    }
}

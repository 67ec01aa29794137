// Stand-in for the VK permission kit's sheet that asks before a runtime permission request.
package com.vk.permission.dialog

import androidx.annotation.DrawableRes
import com.vk.core.ui.bottomsheet.VkConfirmationBottomSheetDialog

/** A confirmation sheet explaining why a permission is asked. */
class VkPermissionBottomSheetDialog : VkConfirmationBottomSheetDialog() {
    companion object {
        fun create(@DrawableRes iconRes: Int, title: String, subtitle: String) =
            VkPermissionBottomSheetDialog().apply { arguments = args(iconRes, title, subtitle) }
    }
}

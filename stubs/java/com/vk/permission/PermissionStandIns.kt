// Stand-ins for the VK SDK permission kit's rationale dialog arguments and host contracts.
package com.vk.permission

import android.os.Bundle
import androidx.annotation.StyleRes

/** Where a permission request is made from (an activity or a fragment). */
interface PermissionHost

/** Told when the rationale dialog is dismissed without asking. */
interface GdprRationaleDialogCallbacks {
    fun onGdprRationaleDialogDismiss(requestCode: Int, permissions: Array<String>)
}

/** Arguments of the rationale dialog, kept in its fragment's bundle. */
class GdprRationaleDialogFragmentArgs(
    val positiveButtonText: String,
    val negativeButtonText: String,
    @StyleRes val themeId: Int?,
    val requestCode: Int,
    val rationaleMsg: String,
    val permissions: Array<String>,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_POSITIVE, positiveButtonText)
        putString(KEY_NEGATIVE, negativeButtonText)
        themeId?.let { putInt(KEY_THEME, it) }
        putInt(KEY_REQUEST_CODE, requestCode)
        putString(KEY_RATIONALE, rationaleMsg)
        putStringArray(KEY_PERMISSIONS, permissions)
    }

    companion object {
        private const val KEY_POSITIVE = "positiveButton"
        private const val KEY_NEGATIVE = "negativeButton"
        private const val KEY_THEME = "theme"
        private const val KEY_REQUEST_CODE = "requestCode"
        private const val KEY_RATIONALE = "rationaleMsg"
        private const val KEY_PERMISSIONS = "permissions"

        fun fromBundle(bundle: Bundle) = GdprRationaleDialogFragmentArgs(
            bundle.getString(KEY_POSITIVE).orEmpty(),
            bundle.getString(KEY_NEGATIVE).orEmpty(),
            if (bundle.containsKey(KEY_THEME)) bundle.getInt(KEY_THEME) else null,
            bundle.getInt(KEY_REQUEST_CODE),
            bundle.getString(KEY_RATIONALE).orEmpty(),
            bundle.getStringArray(KEY_PERMISSIONS) ?: emptyArray(),
        )
    }
}

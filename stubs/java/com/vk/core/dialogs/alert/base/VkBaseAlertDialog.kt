// Stand-in for the VK UI kit's alert dialog: an AppCompat alert dialog.
package com.vk.core.dialogs.alert.base

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The VK alert dialog. */
object VkBaseAlertDialog {
    /** Builds and shows the dialog. */
    class Builder(context: Context) : AlertDialog.Builder(context)
}

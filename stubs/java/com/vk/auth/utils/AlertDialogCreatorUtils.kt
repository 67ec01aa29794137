// Stand-in for the VK SDK's helper that shows a plain alert on a sign-in screen.
package com.vk.auth.utils

import android.content.Context
import androidx.annotation.StringRes
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog

/** Shows alerts. */
object AlertDialogCreatorUtils {
    /** An alert with [title], [message] and one button [buttonText] that closes it. */
    fun showAlertDialog(context: Context, @StringRes title: Int, @StringRes message: Int, @StringRes buttonText: Int) {
        VkBaseAlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(buttonText, null).show()
    }
}

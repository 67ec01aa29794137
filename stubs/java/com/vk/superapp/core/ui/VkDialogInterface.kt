// Stand-in for the VK super-app kit's dialog handle.
package com.vk.superapp.core.ui

/** A dialog that can be shown and closed. */
fun interface VkDialogInterface {
    fun show() = Unit

    fun dismiss()
}

// Stand-in for the VK super-app kit's dialog handle.
package com.vk.superapp.core.ui

/** A shown dialog that can be closed. */
fun interface VkDialogInterface {
    fun dismiss()
}

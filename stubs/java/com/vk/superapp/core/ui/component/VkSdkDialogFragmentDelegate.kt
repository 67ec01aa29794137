// Stand-in for the VK super-app kit's delegate that makes an SDK dialog count as SDK UI on screen.
package com.vk.superapp.core.ui.component

import androidx.fragment.app.DialogFragment
import com.vk.superapp.core.ui.listener.VkSdkUiListenerImpl

/** Registers [fragment] with the SDK's UI listener while it lives. */
class VkSdkDialogFragmentDelegate(fragment: DialogFragment) {
    init {
        VkSdkUiListenerImpl.addLifecycleOwner(fragment, "dialog", fragment.javaClass.simpleName)
    }
}

// Stand-in for the VK super-app kit's UI presence listener contract.
package com.vk.superapp.core.ui.listener

import androidx.lifecycle.LifecycleOwner

/** Knows whether any SDK screen is on screen. */
interface VkSdkUiListener {
    fun addLifecycleOwner(lifecycleOwner: LifecycleOwner, tag: String, additionalInfo: String?)
    fun hasUiOnScreen(): Boolean
}

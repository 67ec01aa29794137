/*
 * Turns a VkBrowserActivity into a one-argument callback: invoke passes the VkUiCloseData through
 * invoke2 to that activity's onClose.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to VkBrowserActivity.onClose.
internal class FunctionRefOnClose(obj: Any?) : FunctionReferenceImpl(
    1,
    obj,
    VkBrowserActivity::class.java,
    "onClose",
    "onClose(Lcom/vk/superapp/browser/internal/delegates/data/VkUiCloseData;)V",
    0
), (VkUiCloseData) -> Any? {

    /**
     * The bound object is cast on each call, so a wrong receiver fails only when the callback
     * runs.
     */
    fun invoke2(p0: VkUiCloseData) {
        (receiver as VkBrowserActivity).onClose(p0)
    }

    override fun invoke(vkUiCloseData: VkUiCloseData) {
        invoke2(vkUiCloseData)
    }
}

// Stand-in for the VK mini-app engine's browser view: its content view and browser.
package com.vk.superapp.browser.ui

import android.view.View
import com.vk.superapp.browser.internal.browser.VkBrowser

/** The view a mini app shows in: [browser] talks to the page, [contentView] holds it. */
internal open class VkBrowserView(val browser: VkBrowser, var contentView: View? = null) {
    /** Told when a video goes full screen and back. */
    interface OnFullScreenVideoCallback {
        fun onShow(view: View)
        fun onHide()
    }
}

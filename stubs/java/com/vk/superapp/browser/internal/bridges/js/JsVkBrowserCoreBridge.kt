// Stand-in for the VK mini-app engine's core JS bridge: the base web bridge and its screen's presenter.
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.delegates.VkUiView

/** The JS bridge of a mini-app screen; [presenter] is set while the screen is shown. */
internal open class JsVkBrowserCoreBridge(var presenter: VkUiView.Presenter? = null) : BaseWebBridge()

/*
 * A no-argument callback that reports success of the RECOMMEND_APP bridge method to the web app in
 * the given browser view, using the bridge's standard success payload.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import kotlin.jvm.internal.Lambda

internal class RecommendAppAction(
    val browserView: VkBrowserView
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        browserView.browser.sendSuccessEvent(JsApiMethodType.RECOMMEND_APP, BaseWebBridge.Companion.createSuccessData())
    }
}

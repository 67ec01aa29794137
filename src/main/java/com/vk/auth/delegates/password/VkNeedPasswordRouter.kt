/*
 * Implements the password router by starting the ask-password activity from the held context, and
 * reads tracking elements from the optional provider each time a screen opens.
 */
package com.vk.auth.delegates.password

import android.content.Context
import com.vk.auth.RegistrationTrackingElement
import com.vk.auth.ui.password.askpassword.VkAskPasswordActivity
import com.vk.auth.ui.password.askpassword.VkAskPasswordData

internal class VkNeedPasswordRouter(
    private val context: Context,
    private val trackingElementsProvider: (() -> List<RegistrationTrackingElement>?)?
) : VkNeedPasswordContract.Router {

    /**
     * The provider runs on every call, so the screen gets the current elements; without a provider
     * it gets null.
     */
    override fun openEnterPassword(data: VkAskPasswordData) {
        VkAskPasswordActivity.start(
            context = context,
            askPasswordData = data,
            trackingElements = trackingElementsProvider?.invoke()
        )
    }
}

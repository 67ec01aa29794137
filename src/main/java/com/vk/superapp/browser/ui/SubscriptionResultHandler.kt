/*
 * Handles the outcome of a subscription request. It first dismisses the loading dialog held in the
 * shared reference, then sends a failure event for the given bridge method when the result is
 * Waiting.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.ui.VkDialogInterface
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class SubscriptionResultHandler(
    val dialogRef: Ref.ObjectRef<VkDialogInterface?>,
    val browserView: VkBrowserView,
    val jsApiMethod: JsApiMethodType
) : Lambda<Unit>(1), (CreateSubscriptionResult) -> Unit {

    override fun invoke(createSubscriptionResult: CreateSubscriptionResult) {
        val result = createSubscriptionResult
        // The reference holds null until a dialog is stored in it, and then there is nothing to
        // dismiss.
        val vkDialogInterface = dialogRef.element
        if (vkDialogInterface != null) {
            vkDialogInterface.dismiss()
        }
        // A subscription still waiting for confirmation is reported to the web app as a failure.
        if (result is CreateSubscriptionResult.Waiting) {
            // Results other than Waiting send no event from this handler, so only the dialog is
            // closed for them.
            browserView.browser.sendFailureEvent(jsApiMethod, VkAppsErrors.Client.UNKNOWN_ERROR)
        }
    }
}

/*
 * Opens the auth activity after phone confirmation. The intent carries this router's
 * disableEnterPhone flag, the validation info and, when available, tracking elements from the
 * optional provider.
 */
package com.vk.auth.delegates.validatephone

import android.content.Context
import android.content.Intent
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.RegistrationTrackingElement
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.validation.AuthAfterPhoneConfirmation

internal class VkValidatePhoneRouter(
    private val context: Context,
    private val disableEnterPhoneScreen: Boolean,
    private val trackingElementsProvider: (() -> List<RegistrationTrackingElement>?)?
) : AuthAfterPhoneConfirmation {

    /**
     * The extra takes its flag from this router's constructor and not from data, even though data
     * has its own disableEnterPhone value.
     */
    override fun openAuthAfterPhoneConfirmation(data: VkValidatePhoneRouterInfo) {
        context.startActivity(
            DefaultAuthActivity.addValidatePhoneData(
                intent = Intent(context, AuthLibBridge.getAuthActivityClass())
                    .putExtra("disableEnterPhone", this.disableEnterPhoneScreen),
                validatePhoneData = data
            ).apply {
                // Tracking elements are added only when the provider exists and returns a non-null
                // list; otherwise the intent is sent without them.
                trackingElementsProvider?.invoke()?.let {
                    DefaultAuthActivity.addTrackingElements(
                        intent = this,
                        trackingElements = it
                    )
                }
            }
        )
    }
}

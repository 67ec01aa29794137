/*
 * Exposes reading SubscriptionOrder.createSubscriptionResult as a property object. The single
 * shared INSTANCE casts any receiver to SubscriptionOrder and returns that field.
 */
package com.vk.superapp.browser.ui

import kotlin.jvm.internal.PropertyReference1Impl

// Reference to the SubscriptionOrder.createSubscriptionResult property.
internal class CreateSubscriptionResultProperty : PropertyReference1Impl(
    SubscriptionOrder::class.java,
    "createSubscriptionResult",
    "getCreateSubscriptionResult()Lcom/vk/superapp/api/internal/requests/app/CreateSubscriptionResult;",
    0
) {

    override fun get(receiver: Any?): Any? {
        // A null receiver, or one that is not a SubscriptionOrder, makes this cast throw.
        return (receiver as SubscriptionOrder).createSubscriptionResult
    }

    companion object {
        @JvmField
        val INSTANCE = CreateSubscriptionResultProperty()
    }
}

// Stand-in for the VK super-app API's subscription creation result.
package com.vk.superapp.api.internal.requests.app

/** How a subscription request ended. */
sealed class CreateSubscriptionResult {
    /** The subscription is made. */
    data class Success(val subscriptionId: Int) : CreateSubscriptionResult()

    /** The payment is still pending. */
    object Waiting : CreateSubscriptionResult()
}

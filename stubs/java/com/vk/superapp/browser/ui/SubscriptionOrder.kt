// Stand-in for the VK super-app kit's subscription order of a mini app.
package com.vk.superapp.browser.ui

import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult

/** A subscription a mini app asked for, and its result once known. */
class SubscriptionOrder(val subscriptionId: Int, var createSubscriptionResult: CreateSubscriptionResult? = null)

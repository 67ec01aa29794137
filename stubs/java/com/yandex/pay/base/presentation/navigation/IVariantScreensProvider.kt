// Stand-in: the payment flows a card input variant returns to.
package com.yandex.pay.base.presentation.navigation

import com.yandex.pay.core.navigation.FeaturesGraph

/** The host's payment flows that card input variants go on to. */
internal interface IVariantScreensProvider {
    val oneButtonPaymentFlow: Class<out FeaturesGraph>

    fun getPaymentFlow(): Class<out FeaturesGraph>
}

/*
 * Marker type for the payment features graph; it adds nothing to FeaturesGraph.
 */
package com.yandex.pay.token.presentation.navigation.api

import com.yandex.pay.core.navigation.FeaturesGraph

internal interface PaymentFeature : FeaturesGraph

/*
 * Builds a new BillingContactsDestination per call and hands it back typed only as a
 * FeaturesGraph.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.data.BillingContactsDestination
import com.yandex.pay.core.navigation.FeaturesGraph

class BillingContactsNavigationModule {
    fun provideFeature(): FeaturesGraph {
        return BillingContactsDestination()
    }
}

/*
 * Creates a new ExternalLinkDestination per call and returns it through the FeaturesGraph type.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.data.ExternalLinkDestination
import com.yandex.pay.core.navigation.FeaturesGraph

class ExternalLinkNavigationModule {
    fun provideFeature(): FeaturesGraph {
        return ExternalLinkDestination()
    }
}

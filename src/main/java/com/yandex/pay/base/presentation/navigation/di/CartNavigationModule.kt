/*
 * Returns a new CartDestination per call, typed as FeaturesGraph, and no instance is cached.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.data.CartDestination
import com.yandex.pay.core.navigation.FeaturesGraph

class CartNavigationModule {
    fun provideFeature(): FeaturesGraph {
        return CartDestination()
    }
}

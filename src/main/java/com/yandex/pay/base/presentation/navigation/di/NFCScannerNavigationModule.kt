/*
 * Returns a new NFCScannerDestination per call, upcast to FeaturesGraph, so its NFCScannerFeature
 * type is not visible to callers.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.data.NFCScannerDestination
import com.yandex.pay.core.navigation.FeaturesGraph

class NFCScannerNavigationModule {
    fun provideFeature(): FeaturesGraph {
        return NFCScannerDestination()
    }
}

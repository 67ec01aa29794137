/*
 * Returns a new BottomSheetNavDestination on every call, typed only as the shared FeaturesGraph
 * type.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.data.BottomSheetNavDestination
import com.yandex.pay.core.navigation.FeaturesGraph

class BottomSheetNavNavigationModule {
    fun provideFeature(): FeaturesGraph {
        return BottomSheetNavDestination()
    }
}

/*
 * Returns a new ChangeAuthorizedUserDestination on each call, which callers see only as a
 * FeaturesGraph.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.data.ChangeAuthorizedUserDestination
import com.yandex.pay.core.navigation.FeaturesGraph

class ChangeAuthorizedUserNavigationModule {
    fun provideFeature(): FeaturesGraph {
        return ChangeAuthorizedUserDestination()
    }
}

/*
 * Returns a new UserSettingsDestination per call, upcast from UserSettingsFeature to
 * FeaturesGraph.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.data.UserSettingsDestination
import com.yandex.pay.core.navigation.FeaturesGraph

class UserSettingsNavigationModule {
    fun provideFeature(): FeaturesGraph {
        return UserSettingsDestination()
    }
}

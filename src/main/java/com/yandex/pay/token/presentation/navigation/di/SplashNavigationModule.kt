/*
 * Supplies a new SplashDestination, typed only as FeaturesGraph, on every provideFeature call.
 */
package com.yandex.pay.token.presentation.navigation.di

import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.token.presentation.navigation.destination.SplashDestination

internal class SplashNavigationModule {

    fun provideFeature(): FeaturesGraph = SplashDestination()
}

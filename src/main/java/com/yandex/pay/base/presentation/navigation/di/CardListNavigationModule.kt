/*
 * Creates a new CardListDestination on each call and returns it as a FeaturesGraph.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.data.CardListDestination
import com.yandex.pay.core.navigation.FeaturesGraph

class CardListNavigationModule {
    fun provideFeature(): FeaturesGraph {
        return CardListDestination()
    }
}

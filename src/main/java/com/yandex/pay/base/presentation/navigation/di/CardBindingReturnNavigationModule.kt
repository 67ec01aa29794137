/*
 * Each call yields a new CardBindingReturnDestination, which callers receive as a plain
 * FeaturesGraph.
 */
package com.yandex.pay.base.presentation.navigation.di

import com.yandex.pay.base.presentation.navigation.data.CardBindingReturnDestination
import com.yandex.pay.core.navigation.FeaturesGraph

class CardBindingReturnNavigationModule {
    fun provideFeature(): FeaturesGraph {
        return CardBindingReturnDestination()
    }
}

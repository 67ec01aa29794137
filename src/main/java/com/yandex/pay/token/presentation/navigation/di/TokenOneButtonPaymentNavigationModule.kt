/*
 * Supplies a new TokenOneButtonPaymentDestination, typed only as FeaturesGraph, on every
 * providePayment call.
 */
package com.yandex.pay.token.presentation.navigation.di

import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.token.presentation.navigation.destination.TokenOneButtonPaymentDestination

internal class TokenOneButtonPaymentNavigationModule {

    fun providePayment(): FeaturesGraph = TokenOneButtonPaymentDestination()
}

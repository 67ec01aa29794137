/*
 * Supplies a new TokenPaymentDestination, typed only as FeaturesGraph, on every providePayment
 * call.
 */
package com.yandex.pay.token.presentation.navigation.di

import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.token.presentation.navigation.destination.TokenPaymentDestination

internal class PaymentNavigationModule {

    fun providePayment(): FeaturesGraph = TokenPaymentDestination()
}

/*
 * Supplies a new TokenAuthorizedDestination, typed only as FeaturesGraph, on every providePayment
 * call.
 */
package com.yandex.pay.token.presentation.navigation.di

import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.token.presentation.navigation.destination.TokenAuthorizedDestination

internal class TokenAuthorizedNavigationModule {

    fun providePayment(): FeaturesGraph = TokenAuthorizedDestination()
}

package com.yandex.pay.token.presentation.navigation.destination

import androidx.navigation.NavController

import com.yandex.pay.token.R
import com.yandex.pay.token.presentation.navigation.api.TokenOneButtonPaymentFeature

internal class TokenOneButtonPaymentDestination : TokenOneButtonPaymentFeature {
    override val startRoute = "yandex-pay://token/one/button/payment"

    /**
     * Inflates a new one-button payment graph from XML on every call, with nothing cached.
     */
    override fun provideFeaturesGraph(navController: NavController) =
        navController.navInflater.inflate(R.navigation.ypay_token_one_button_payment_graph)
}

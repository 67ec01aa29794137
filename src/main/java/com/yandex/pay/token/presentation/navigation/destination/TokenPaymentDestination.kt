package com.yandex.pay.token.presentation.navigation.destination

import androidx.navigation.NavController

import com.yandex.pay.token.R
import com.yandex.pay.token.presentation.navigation.api.PaymentFeature

internal class TokenPaymentDestination : PaymentFeature {
    override val startRoute = "yandex-pay://token/payment"

    /**
     * Inflates a new payment graph from XML on every call, with nothing cached.
     */
    override fun provideFeaturesGraph(navController: NavController) =
        navController.navInflater.inflate(R.navigation.ypay_token_payment_graph)
}

package com.yandex.pay.token.presentation.navigation.destination

import androidx.navigation.NavController

import com.yandex.pay.token.R
import com.yandex.pay.token.presentation.navigation.api.TokenAuthorizedFeature

internal class TokenAuthorizedDestination : TokenAuthorizedFeature {
    override val startRoute = "yandex-pay://token/authorized"

    /**
     * Inflates a new authorized graph from XML on every call, with nothing cached.
     */
    override fun provideFeaturesGraph(navController: NavController) =
        navController.navInflater.inflate(R.navigation.ypay_token_authorized_graph)
}

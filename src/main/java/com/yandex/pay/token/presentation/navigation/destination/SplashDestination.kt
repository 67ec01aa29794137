package com.yandex.pay.token.presentation.navigation.destination

import androidx.navigation.NavController

import com.yandex.pay.token.R
import com.yandex.pay.token.presentation.navigation.api.SplashFeature

internal class SplashDestination : SplashFeature {
    override val startRoute = "yandex-pay://splash"

    /**
     * Inflates a new splash graph from XML on every call, with nothing cached.
     */
    override fun provideFeaturesGraph(navController: NavController) =
        navController.navInflater.inflate(R.navigation.ypay_token_splash_graph)
}

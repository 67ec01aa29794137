package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.navigation.api.CashbackFeature

/**
 * Supplies the cart graph and its route through the CashbackFeature interface.
 */
internal class CartDestination : CashbackFeature {
    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_cart_graph)
    }

    override val startRoute: String = "yandex-pay://cart"
}

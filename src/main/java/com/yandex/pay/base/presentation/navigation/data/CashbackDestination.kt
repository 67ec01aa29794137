/*
 * Supplies the cashback feature graph and its deep-link start route. The graph is inflated fresh
 * from its navigation resource on each call.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.navigation.api.CashbackFeature

public class CashbackDestination : CashbackFeature {

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_cashback_graph)
    }

    override val startRoute: String = "yandex-pay://cashback"
}

/*
 * Supplies the add-card feature graph and its start route. The graph is inflated fresh from its
 * navigation resource on every call.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.navigation.api.AddCardFeature

internal class AddCardDestination : AddCardFeature {

    /**
     * @see R.navigation.ypay_add_card_graph
     * */
    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_add_card_graph)
    }

    /**
     * Deep-link URI used to open the add-card flow.
     */
    override val startRoute: String = "yandex-pay://add/card"
}

/*
 * Supplies the card-list feature graph and its deep-link start route. The graph is inflated from
 * its navigation resource on every call.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.navigation.api.CardListFeature

internal class CardListDestination : CardListFeature {
    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_card_list_graph)
    }

    override val startRoute: String = "yandex-pay://card/list"
}

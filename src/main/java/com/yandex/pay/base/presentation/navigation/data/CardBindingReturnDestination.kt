/*
 * Supplies the return-style card-binding graph and its start route. The graph is inflated fresh
 * from its navigation resource on each call.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.navigation.api.CardBindingReturnFeature

internal class CardBindingReturnDestination : CardBindingReturnFeature {
    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_card_binding_return_graph)
    }

    /**
     * This route also ends with a trailing slash.
     */
    override val startRoute: String = "yandex-pay://card/experiment/return/"
}

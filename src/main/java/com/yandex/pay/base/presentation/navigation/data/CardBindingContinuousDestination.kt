/*
 * Supplies the continuous card-binding graph and its start route. The graph is inflated fresh from
 * its navigation resource on each call.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.navigation.api.CardBindingContinuousFeature

internal class CardBindingContinuousDestination : CardBindingContinuousFeature {
    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_card_binding_continuous_graph)
    }

    /**
     * Unlike most routes here, this one ends with a slash, so any appended segment joins it
     * directly.
     */
    override val startRoute: String = "yandex-pay://card/experiment/continuous/"
}

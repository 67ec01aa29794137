/*
 * Pairs a fixed start route with a navigation graph that is inflated from an XML resource through
 * the caller's NavController.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.navigation.api.NFCScannerFeature

class NFCScannerDestination : NFCScannerFeature {
    override val startRoute: String = "yandex-pay://card/nfc/scanner"

    override fun provideFeaturesGraph(
        navController: NavController,
    ): NavGraph {
        // Each call inflates and returns a new NavGraph object built from the resource.
        return navController.navInflater.inflate(R.navigation.ypay_nfc_scanner_graph)
    }
}

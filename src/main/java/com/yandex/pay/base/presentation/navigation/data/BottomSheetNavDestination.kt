/*
 * Supplies the graph for the bottom-sheet container flow, which openBottomSheetWith targets
 * through BottomSheetNavFeature. It also supplies that flow's deep-link start route.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.navigation.api.BottomSheetNavFeature

public class BottomSheetNavDestination : BottomSheetNavFeature {

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_bottomsheet_nav_graph)
    }

    override val startRoute: String = "yandex-pay://bottomsheet/nav"
}

/*
 * Supplies the graph for changing the authorized user, along with its deep-link start route. The
 * graph is inflated from its navigation resource on every call.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.navigation.api.ChangeAuthorizedUserFeature

internal class ChangeAuthorizedUserDestination : ChangeAuthorizedUserFeature {

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_change_authorized_user_graph)
    }

    override val startRoute: String = "yandex-pay://change/authorized/user"
}

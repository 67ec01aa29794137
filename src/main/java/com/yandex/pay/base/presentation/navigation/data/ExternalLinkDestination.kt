/*
 * Supplies the external-link feature graph and its start route. The graph is inflated fresh from
 * its navigation resource on each call.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.navigation.api.ExternalLinkFeature

internal class ExternalLinkDestination : ExternalLinkFeature {

    /**
     * @see R.navigation.ypay_external_link_graph
     * */
    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_external_link_graph)
    }

    /**
     * The route ends with an empty "url" query parameter, so the target link is appended directly
     * after "url=".
     */
    override val startRoute: String =
        "yandex-pay://external/link?url="
}

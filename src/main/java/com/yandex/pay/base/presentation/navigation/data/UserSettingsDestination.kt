/*
 * Pairs the user settings start route with a navigation graph inflated from a resource through the
 * given NavController.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R
import com.yandex.pay.base.presentation.navigation.api.UserSettingsFeature

class UserSettingsDestination : UserSettingsFeature {
    override val startRoute: String = "yandex-pay://usersettings"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        // Inflates a new NavGraph on every call.
        return navController.navInflater.inflate(R.navigation.ypay_user_settings_graph)
    }
}

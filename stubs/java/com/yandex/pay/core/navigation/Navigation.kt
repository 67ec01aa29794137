// Stand-in: the pay SDK's navigation contracts: feature graphs, routes, routers and navigator holders.
package com.yandex.pay.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import com.yandex.pay.core.navigation.arguments.NavigationArg

/** A feature's navigation graph and the deep link that opens it. */
public interface FeaturesGraph {
    public val startRoute: String

    public fun provideFeaturesGraph(navController: NavController): NavGraph

    /** A route into this feature, with its arguments. */
    public fun createFeatureScreen(route: String, args: Map<String, NavigationArg<*>> = emptyMap()): ScreenRoute =
        ScreenRoute(route, args)
}

/** A deep link with the arguments its screen receives. */
public data class ScreenRoute(
    val route: String,
    val args: Map<String, NavigationArg<*>> = emptyMap(),
    val navOptions: NavOptions? = null,
)

/** Moves between screens and features of a flow. */
public interface Router {
    public fun navToFlow(flowRoute: Class<out FeaturesGraph>, args: Map<String, NavigationArg<*>> = emptyMap())

    public fun newRootChainFlow(flowRoute: Class<out FeaturesGraph>)

    public fun navToLocal(id: Int)

    public fun backToScreen(id: Int)

    public fun goBack()
}

/** Holds the navigator that carries out a router's commands. */
public interface NavigatorHolder<N> {
    public fun setNavigator(navigator: N?)
}

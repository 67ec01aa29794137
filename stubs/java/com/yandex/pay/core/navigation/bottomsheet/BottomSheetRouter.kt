// Stand-in: the bottom-sheet flow's router and navigator contract.
package com.yandex.pay.core.navigation.bottomsheet

import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.ScreenRoute
import com.yandex.pay.core.navigation.fullscreen.CommandRouter
import com.yandex.pay.core.navigation.fullscreen.FullscreenCommand
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigator
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.utils.coroutines.CoroutineScopes

/** Carries out navigation inside a bottom sheet and closes it. */
public interface BottomSheetNavigator : FullscreenNavigator {
    public fun closeBottomSheet()
}

/** Router of the flows shown in a bottom sheet. */
public interface BottomSheetRouter : Router {
    public fun navToScreenRoute(screenRoute: ScreenRoute)

    public fun restartFlow(flowRoute: Class<out FeaturesGraph>)

    public fun closeBottomSheet()
}

/** The bottom-sheet flows' router. */
public class BottomSheetRouterImpl(
    scopes: CoroutineScopes,
    destination: Map<Class<out FeaturesGraph>, FeaturesGraph>,
) : CommandRouter<BottomSheetNavigator>(scopes, destination), BottomSheetRouter {

    override fun navToScreenRoute(screenRoute: ScreenRoute) =
        send(FullscreenCommand.NavToGraph(screenRoute.route, null, screenRoute.navOptions, screenRoute.args))

    override fun restartFlow(flowRoute: Class<out FeaturesGraph>) =
        send(FullscreenCommand.RestartFlow(routeOf(flowRoute), null))

    override fun closeBottomSheet() {
        currentNavigator?.closeBottomSheet()
    }
}

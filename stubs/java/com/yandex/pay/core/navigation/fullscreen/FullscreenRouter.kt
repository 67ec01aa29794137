// Stand-in: the full-screen flow's router; it turns calls into commands for the attached navigator.
package com.yandex.pay.core.navigation.fullscreen

import android.os.Parcelable
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.NavigatorHolder
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.navigation.arguments.NavigationArg
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Router of a full-screen flow, which ends with a result. */
public interface FullscreenRouter : Router {
    public fun finish(result: Parcelable)
}

/**
 * Sends each call as a [FullscreenCommand] to the attached navigator on the main thread; commands
 * sent while no navigator is attached wait for the next one.
 */
public open class CommandRouter<N : FullscreenNavigator>(
    private val scopes: CoroutineScopes,
    private val destination: Map<Class<out FeaturesGraph>, FeaturesGraph>,
) : Router, NavigatorHolder<N> {
    private var navigator: N? = null
    private val pending = mutableListOf<FullscreenCommand>()

    protected val currentNavigator: N? get() = navigator

    override fun setNavigator(navigator: N?) {
        this.navigator = navigator
        if (navigator != null && pending.isNotEmpty()) {
            val commands = pending.toList()
            pending.clear()
            navigator.applyCommands(commands)
        }
    }

    protected fun send(command: FullscreenCommand) {
        scopes.appScope.launch(Dispatchers.Main.immediate) {
            navigator?.applyCommands(listOf(command)) ?: pending.add(command)
        }
    }

    protected fun routeOf(flowRoute: Class<out FeaturesGraph>): String =
        destination[flowRoute]?.startRoute ?: error("No feature graph for ${flowRoute.simpleName}")

    override fun navToFlow(flowRoute: Class<out FeaturesGraph>, args: Map<String, NavigationArg<*>>) =
        send(FullscreenCommand.NavToGraph(routeOf(flowRoute), args = args))

    override fun newRootChainFlow(flowRoute: Class<out FeaturesGraph>) =
        send(FullscreenCommand.NewRootChain(routeOf(flowRoute), null, null))

    override fun navToLocal(id: Int) = send(FullscreenCommand.NavLocal(id, null, null))

    override fun backToScreen(id: Int) = send(FullscreenCommand.BackToScreen(id))

    override fun goBack() = send(FullscreenCommand.Back)
}

/** The full-screen flow's router. */
public class FullscreenRouterImpl(
    scopes: CoroutineScopes,
    destination: Map<Class<out FeaturesGraph>, FeaturesGraph>,
) : CommandRouter<FullscreenNavigator>(scopes, destination), FullscreenRouter {
    override fun finish(result: Parcelable) = send(FullscreenCommand.Finish(result))
}

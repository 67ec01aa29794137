/*
 * Turns lists of FullscreenCommand into calls on the NavController held in
 * FullscreenNavigatorSettings. Each command is first passed to the subclass's
 * updateCommandIfNeeded, then dispatched by type in list order. Subclasses also supply finish and
 * the result used when back finds nothing to pop. Deep-link navigation briefly changes the target
 * destination's arguments and restores them after navigating. Commands without NavOptions get
 * slide animations, optionally popping up to a graph inclusively.
 */
package com.yandex.pay.core.navigation.fullscreen

import android.net.Uri
import android.os.Parcelable

import androidx.navigation.NavArgument
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions

import com.yandex.pay.core.design.R
import com.yandex.pay.core.navigation.arguments.NavigationArg

/**
 * Navigator that provides access to navigation and common actions for fullscreen flows.
 */
public abstract class FullscreenNavigatorImpl(private val settings: FullscreenNavigatorSettings) : FullscreenNavigator {
    /**
     * Receives Finish results, and cancelResult when back finds an empty back stack.
     */
    protected abstract fun finish(result: Parcelable)

    protected abstract val cancelResult: Parcelable

    /**
     * Maps library commands to flow specific.
     *
     * As a default navigator finishes flow on empty backStack.
     */
    protected abstract fun updateCommandIfNeeded(command: FullscreenCommand): FullscreenCommand

    override fun applyCommands(commands: List<FullscreenCommand>) {
        for (command in commands) {
            applyCommand(command)
        }
    }

    private fun onEmptyBackstack() {
        finish(cancelResult)
    }

    private fun applyCommand(command: FullscreenCommand) {
        // Dispatch uses the command the subclass returns, not the original.
        when (val new = updateCommandIfNeeded(command)) {
            is FullscreenCommand.Back -> back()
            is FullscreenCommand.BackToScreen -> backToScreen(new)
            is FullscreenCommand.Finish<*> -> finish(new.result)
            is FullscreenCommand.NavToGraph -> navigateToFlow(new)
            is FullscreenCommand.NavLocal -> navigateToLocal(new)
            is FullscreenCommand.NewRootChain -> newRootChain(new)
            is FullscreenCommand.RestartFlow -> restartFlow(new)
        }
    }

    private fun navigateToFlow(command: FullscreenCommand.NavToGraph) {
        val rootLink = command.rootLink
        // No separator is added, so any "?" or "/" must already be in rootLink or arg.
        val graphLink = command.arg
            ?.let { "$rootLink$it" }
            ?: rootLink
        val navOptions = command.navOptions
            ?: createBaseNavOptions()
        // The entry's arguments are a copy, so the args go with the navigation: those the link's
        // query names as its values (a deep-link value wins over a default), the others as the
        // linked destination's defaults for this one navigation; navigate(Uri) reaches the
        // destination wherever it is nested.
        val given = Uri.parse(graphLink)
        // The query is rebuilt name by name: for example, a link with id=1 and args holding id=7
        // navigates with id=7.
        val link = given.buildUpon().clearQuery().apply {
            // queryParameterNames is a set, so a repeated name is kept once, with the args value
            // or the link's first value; an args entry whose value is null falls back to the link.
            given.queryParameterNames.forEach { name -> appendQueryParameter(name, command.args[name]?.value?.toString() ?: given.getQueryParameter(name)) }
        }.build()
        val defaults = command.args.filterKeys { it !in given.queryParameterNames }
        // Throws IllegalArgumentException with the link as its message if no destination in the
        // graph tree has a matching deep link.
        val destination = requireNotNull(settings.navController.graph.destinationFor(link)) { graphLink }
        // Snapshot taken before mutation, used to restore the declared arguments afterwards.
        val declared = destination.arguments.toMap()
        defaults.forEach { (name, arg) -> destination.addArgument(name, arg.toNavArgument()) }
        settings.navController.navigate(link, navOptions)
        // Puts back each declared argument, or removes one the destination never declared; this
        // only runs if navigate returns normally.
        defaults.keys.forEach { name -> declared[name]?.let { destination.addArgument(name, it) } ?: destination.removeArgument(name) }
    }

    private fun <T> NavigationArg<T>.toNavArgument(): NavArgument = NavArgument.Builder().setType(type).setDefaultValue(value).build()

    private fun NavGraph.destinationFor(link: Uri): NavDestination? =
        firstNotNullOfOrNull { (it as? NavGraph)?.destinationFor(link) ?: it.takeIf { child -> child.hasDeepLink(link) } }

    private fun newRootChain(command: FullscreenCommand.NewRootChain) {
        var rootLink = command.rootLink
        command.arg?.let { rootLink += command.arg }
        val rootGraph = getRootGraph()
        rootGraph?.let {
            val navOptions = command.navOptions
                ?: createBaseNavOptions(rootGraph.id)
            settings.navController.navigate(Uri.parse(rootLink), navOptions)
        }
    }

    private fun navigateToLocal(command: FullscreenCommand.NavLocal) {
        val navOptions = command.navOptions
            ?: createBaseNavOptions()
        // The default options set no popUpTo, so the destination is pushed on top.
        settings.navController.navigate(command.id, command.bundle, navOptions)
    }

    /**
     * Back or finish flow if backstack is empty
     */
    private fun back() {
        val popped = settings.navController.popBackStack()
        // popBackStack returns false when nothing could be popped, and the flow then finishes with
        // cancelResult.
        if (!popped) {
            onEmptyBackstack()
        }
    }

    /**
     * Pop to the specified backstack entry id
     */
    private fun backToScreen(command: FullscreenCommand.BackToScreen) {
        // inclusive is false, so the destination with this id stays on top; the Boolean result is
        // ignored.
        settings.navController.popBackStack(command.id, false)
    }

    /**
     * Clear flow BackStack, and navigate to first page of flow
     */
    private fun restartFlow(command: FullscreenCommand.RestartFlow) {
        // Pops the current destination's parent graph inclusively. With no current entry or
        // parent, navigateToFlow falls back to plain slide options.
        val baseOptions = settings.navController.currentBackStackEntry?.destination?.parent?.let {
            createBaseNavOptions(it.id)
        }
        val navOptions = command.navOptions ?: baseOptions
        // Calls navigateToFlow directly, so updateCommandIfNeeded is not applied to this
        // NavToGraph.
        navigateToFlow(FullscreenCommand.NavToGraph(command.rootLink, null, navOptions))
    }

    private fun getRootGraph() = settings.navController.graph.let { graph ->
        var root = graph
        while (root.parent != null) {
            root = root.parent!!
        }
        root
    }

    private fun createBaseNavOptions(popUpTo: Int? = null): NavOptions = NavOptions.Builder()
        .setEnterAnim(R.animator.ypay_slide_in_to_left)
        .setExitAnim(R.animator.ypay_slide_out_to_left)
        .setPopEnterAnim(R.animator.ypay_slide_in_to_right)
        .setPopExitAnim(R.animator.ypay_slide_out_to_right)
        .also { builder ->
            if (popUpTo != null) {
                // With inclusive set to true, the graph with this id is popped as well.
                builder.setPopUpTo(popUpTo, true)
            }
        }
        .build()
}

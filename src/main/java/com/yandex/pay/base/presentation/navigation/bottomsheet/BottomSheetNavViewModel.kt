/*
 * Builds the bottom-sheet container's navigation graph and optionally opens a first screen inside
 * it. createGraph inflates the container graph, adds the graph of every injected feature, installs
 * the result on the NavController, and then navigates using keys read from the SavedStateHandle.
 * The keys are "start_route", "start_destination_id" and "nested_args_key", which the
 * openBottomSheetWith extensions supply. setNavigator is separate from createGraph: it only hands
 * the BottomSheetNavigator to the shared NavigatorHolder.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet

import android.os.Bundle
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.NavigatorHolder
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetNavigator
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter

public class BottomSheetNavViewModel(
    router: BottomSheetRouter,
    storeConfig: StoreConfig,
    private val savedStateHandle: SavedStateHandle,
    private val navigatorHolder: NavigatorHolder<BottomSheetNavigator>,
    private val destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>
) : BaseViewModel<BottomSheetNavState, Any>(BottomSheetNavState(), storeConfig, router) {

    internal fun createGraph(navController: NavController) {
        val navGraph = navController.navInflater
            .inflate(R.navigation.ypay_bottom_sheet_container_graph)
            .apply {
                // Each feature graph is added as a nested graph of the container. The map keys are
                // ignored, so only the values decide what gets added.
                destinations.forEach { (_, destination) ->
                    addDestination(
                        destination.provideFeaturesGraph(navController)
                    )
                }
            }
        // The nested-args bundle becomes the graph's start arguments. When the key is absent, an
        // empty Bundle is used instead.
        navController.setGraph(navGraph, parseNestedArgsToBundle())

        savedStateHandle.get<String>("start_route")?.let {
            // Navigating by URI builds the arguments from the link itself. For that reason the
            // nested bundle is merged into the new back-stack entry afterwards. If there is no
            // current entry, nothing is merged.
            navController.navigate(it.toUri(), getNavOptions(navController))
            navController.currentBackStackEntry?.arguments?.putAll(parseNestedArgsToBundle())
        }

        // If both keys are present, this navigation runs after the deep-link one.
        savedStateHandle.get<Int>("start_destination_id")?.let {
            navController.navigate(
                it,
                parseNestedArgsToBundle(),
                getNavOptions(navController)
            )
        }
    }

    private fun parseNestedArgsToBundle(): Bundle {
        return savedStateHandle.get<Bundle>("nested_args_key") ?: Bundle()
    }

    /**
     * Pops up to the graph's start destination and removes it as well, so the requested screen
     * becomes the bottom entry and back does not reveal the container's start screen.
     */
    private fun getNavOptions(navController: NavController): NavOptions {
        return NavOptions.Builder()
            .setPopUpTo(navController.graph.startDestinationId, true)
            .build()
    }

    internal fun setNavigator(bottomSheetNavigator: BottomSheetNavigator) {
        navigatorHolder.setNavigator(bottomSheetNavigator)
    }

    /**
     * - start_route:
     * This arg in only used if client want's to open bottomSheetNav and navigate to specific destination with deeplink
     * - start_destination_id:
     * This arg in only used if client want's to open bottomSheetNav and navigate to specific destination
     * - nested_args_key:
     * This bundle will be passed to nested destination from argument
     *
     * @see com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.BottomSheetNavExtKt
     * */
    public interface Factory :
        IViewModelFactory.ISavedStateHandleViewModelFactory<BottomSheetNavViewModel>

    public companion object
}

/*
 * Produces, on demand, the factory for the bottom sheet backend feedback view model. It finds the
 * navigation back stack entry of the given graph and takes the CardBindingComponent from that
 * entry through scopedComponent. It then wraps the component's backendFeedBackViewModel in a
 * ViewModelSavedStateFactory owned by the fragment.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent

// Builds the view model factory from the card binding component scoped to the given navigation graph.
internal class BottomSheetBackendFeedBackFactoryProvider(
    private val fragment: Fragment,
    private val graphIdRes: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // getBackStackEntry throws IllegalArgumentException when the graph is not on the back
        // stack, so invoke must run while the fragment is inside that graph.
        val component: CardBindingComponent by fragment.findNavController()
            .getBackStackEntry(graphIdRes)
            .scopedComponent<CardBindingComponent>(
                BottomSheetBackendFeedBackComponentProvider(fragment)
            )
        val backendFeedBackViewModel = component.backendFeedBackViewModel
        return ViewModelSavedStateFactory(
            owner = fragment,
            defaultArgs = fragment.arguments,
            viewModelProviderFactory = backendFeedBackViewModel
        )
    }
}

/*
 * Produces, on demand, the factory for the add card 3DS view model. It finds the back stack entry
 * of the given navigation graph and takes the CardBindingComponent from it through
 * scopedComponent, using a provider built from the fragment. It then wraps the component's
 * addCard3DSViewModelFactory in a ViewModelSavedStateFactory.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent

// Builds the view model factory from the card binding component scoped to the given navigation graph.
internal class AddCardConfirm3DSFactoryProvider(
    private val fragment: Fragment,
    private val graphIdRes: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val component: CardBindingComponent by fragment.findNavController()
            .getBackStackEntry(graphIdRes)
            .scopedComponent(
                AddCardConfirm3DSComponentProvider(fragment)
            )
        val addCard3DSViewModelFactory = component.addCard3DSViewModelFactory
        // The fragment is the saved state owner, and its arguments become the default args for the
        // created view model.
        return ViewModelSavedStateFactory(
            owner = fragment,
            defaultArgs = fragment.arguments,
            viewModelProviderFactory = addCard3DSViewModelFactory
        )
    }
}

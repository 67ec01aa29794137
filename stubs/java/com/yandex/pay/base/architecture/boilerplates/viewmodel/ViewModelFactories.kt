// Stand-in: the pay SDK's view-model factory contracts and their adapter to ViewModelProvider.
package com.yandex.pay.base.architecture.boilerplates.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel as injectedViewModelOf

/** Builds a view model of type [VM]. */
public interface IViewModelFactory<VM : ViewModel> {
    public fun create(handle: SavedStateHandle): VM

    /** A factory for a view model that needs no arguments. */
    public interface IEmptyArgsViewModelFactory<VM : ViewModel> : IViewModelFactory<VM> {
        public fun create(): VM

        override fun create(handle: SavedStateHandle): VM = create()
    }

    /** A factory for a view model that reads its arguments from a SavedStateHandle. */
    public interface ISavedStateHandleViewModelFactory<VM : ViewModel> : IViewModelFactory<VM>
}

/** A ViewModelProvider factory that builds the view model from the owner's saved state. */
public class ViewModelSavedStateFactory<VM : ViewModel>(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val viewModelProviderFactory: (SavedStateHandle) -> VM,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    public constructor(owner: SavedStateRegistryOwner, defaultArgs: Bundle?, viewModelProviderFactory: IViewModelFactory<VM>) :
        this(owner, defaultArgs, viewModelProviderFactory::create)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        viewModelProviderFactory(handle) as T
}

/** A view model built by the factory that [viewModelFactory] takes from the component [C]. */
public inline fun <reified VM : ViewModel, reified C : Any> androidx.fragment.app.Fragment.injectedViewModel(
    graphIdRes: Int? = null,
    noinline viewModelFactory: C.(C) -> IViewModelFactory<VM>,
): Lazy<VM> = injectedViewModelOf<VM, C>(graphIdRes, viewModelFactory)

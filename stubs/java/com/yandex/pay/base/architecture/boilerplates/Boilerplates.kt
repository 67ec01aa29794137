// Stand-in: the pay SDK's fragment helpers: view bindings and view models built from feature components.
package com.yandex.pay.base.architecture.boilerplates

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.newComponent
import com.yandex.pay.base.architecture.dagger.scopedComponentOf
import kotlin.properties.ReadOnlyProperty

/** The fragment view's binding, made on first use and dropped with the view. */
public fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: kotlin.reflect.KProperty<*>): T = binding ?: bind(thisRef.requireView()).also {
            binding = it
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            binding = null
        }
    }

/** The component [C], kept for the graph entry [graphIdRes] or, without one, for [fragment]. */
public fun <C : Any> componentFor(fragment: Fragment, componentClass: Class<C>, graphIdRes: Int?): C {
    val owner: ViewModelStoreOwner = graphIdRes?.let { fragment.findNavController().getBackStackEntry(it) } ?: fragment
    return owner.scopedComponentOf(componentClass) { fragment.newComponent(componentClass) }
}

/**
 * A view model of this fragment built by the factory that [viewModelFactory] takes from the
 * component [C]; the component is kept for the graph entry [graphIdRes] or, without one, for the
 * fragment.
 */
public inline fun <reified VM : ViewModel, reified C : Any> Fragment.injectedViewModel(
    graphIdRes: Int? = null,
    noinline viewModelFactory: C.(C) -> IViewModelFactory<VM>,
): Lazy<VM> = viewModels {
    val component = componentFor(this, C::class.java, graphIdRes)
    ViewModelSavedStateFactory(this, arguments, component.viewModelFactory(component))
}

/** Like [injectedViewModel], but the view model is shared by the whole graph entry [graphIdRes]. */
public inline fun <reified VM : ViewModel, reified C : Any> Fragment.injectedViewModelGraph(
    graphIdRes: Int,
    noinline viewModelFactory: C.(C) -> IViewModelFactory<VM>,
): Lazy<VM> = viewModels(ownerProducer = { findNavController().getBackStackEntry(graphIdRes) }) {
    val component = componentFor(this, C::class.java, graphIdRes)
    ViewModelSavedStateFactory(findNavController().getBackStackEntry(graphIdRes), arguments, component.viewModelFactory(component))
}

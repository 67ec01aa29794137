// Stand-in: the pay SDK's component scoping: a feature component lives as long as its fragment or navigation graph entry.
package com.yandex.pay.base.architecture.dagger

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory

/** The host of the pay screens hands out the feature components' factories. */
public interface ComponentFactoryHolder {
    public fun <F : Any> componentFactory(factoryClass: Class<F>): F
}

/** Keeps the components built for one owner, one per class. */
public class ScopedComponents : ViewModel() {
    private val components = HashMap<Class<*>, Any>()

    public fun <C : Any> getOrPut(componentClass: Class<C>, provider: () -> C): C =
        componentClass.cast(components.getOrPut(componentClass, provider))
}

/** The component of class [componentClass] kept for [owner], built by [provider] the first time. */
public fun <C : Any> ViewModelStoreOwner.scopedComponentOf(componentClass: Class<C>, provider: () -> C): C =
    ViewModelProvider(this)[ScopedComponents::class.java].getOrPut(componentClass, provider)

/** A component kept as long as this fragment. */
public inline fun <reified C : Any> Fragment.scopedComponent(noinline provider: () -> C): Lazy<C> =
    lazy(LazyThreadSafetyMode.NONE) { scopedComponentOf(C::class.java, provider) }

/** A component kept as long as the navigation graph entry [backStackEntry]. */
public inline fun <reified C : Any> Fragment.scopedComponent(backStackEntry: NavBackStackEntry, noinline provider: () -> C): Lazy<C> =
    lazy(LazyThreadSafetyMode.NONE) { backStackEntry.scopedComponentOf(C::class.java, provider) }

/** A component kept as long as this navigation graph entry. */
public inline fun <reified C : Any> NavBackStackEntry.scopedComponent(noinline provider: () -> C): Lazy<C> =
    lazy(LazyThreadSafetyMode.NONE) { scopedComponentOf(C::class.java, provider) }

/** The factory of type [F] that the host activity hands out. */
public inline fun <reified F : Any> Fragment.componentFactory(): F =
    (requireActivity() as ComponentFactoryHolder).componentFactory(F::class.java)

/** A new component of class [componentClass], built by its nested Factory from the host activity. */
public fun <C : Any> Fragment.newComponent(componentClass: Class<C>): C {
    val factoryClass = componentClass.declaredClasses.first { it.simpleName == "Factory" }
    val factory = (requireActivity() as ComponentFactoryHolder).componentFactory(factoryClass) as IComponentFactory<*>
    return componentClass.cast(factory.create())
}

// Stand-ins for the VK SDK DI's component factory contracts.
package com.vk.di.component.factory

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent

/** Creates a component, obtaining what it needs from [DiComponentProvider]. */
fun interface DiComponentFactory<C : DiComponent> {
    fun createComponent(diComponentProvider: DiComponentProvider): C
}

/** A registered factory, as a DI context calls it. */
interface DiComponentFactoryWrapper {
    fun createComponent(diComponentProvider: DiComponentProvider, componentKey: ComponentKey<*>?): DiComponent
}

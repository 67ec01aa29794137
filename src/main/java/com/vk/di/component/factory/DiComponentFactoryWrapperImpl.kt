/*
 * Adapts a DiComponentFactory to DiComponentFactoryWrapper: createComponent passes only the
 * provider to the wrapped factory and drops the componentKey, so every key yields a component
 * built the same way.
 */
package com.vk.di.component.factory

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent

/**
 * Реализация, которая игнорирует componentKey
 */
class DiComponentFactoryWrapperImpl<C1 : DiComponent, C2 : Any, K: ComponentKey<C2>>(
    private val factory: DiComponentFactory<C1>
) : DiComponentFactoryWrapper {
    override fun createComponent(diComponentProvider: DiComponentProvider, componentKey: ComponentKey<*>?): DiComponent =
        factory.createComponent(diComponentProvider)
}

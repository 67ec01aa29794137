/*
 * A source of components found by class and optional key; null means it has none.
 */
package com.vk.di

import com.vk.di.component.DiComponent
import kotlin.reflect.KClass

interface ObtainComponent {
    fun <T : DiComponent> obtainDiComponent(kClass: KClass<T>, componentKey: ComponentKey<*>?): T?
}

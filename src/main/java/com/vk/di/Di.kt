/*
 * Global component lookup. obtainComponentHolder asks each registered ObtainComponent in list
 * order and returns the first non-null component, or null if none has one. The
 * DiContext.obtainComponent overloads call diContextObtainComponentImpl with no component key; the
 * Class overload converts to KClass first.
 */
package com.vk.di

import com.vk.di.component.DiComponent
import com.vk.di.context.DiContext
import com.vk.di.internal.diContextObtainComponentImpl
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * CopyOnWriteArrayList lets lookups iterate without locking while the list may change.
 */
private val obtainComponentHolders = CopyOnWriteArrayList<ObtainComponent>()

// Возвращает первый компонент, найденный среди зарегистрированных источников
val obtainComponentHolder: ObtainComponent = object : ObtainComponent {
    override fun <T : DiComponent> obtainDiComponent(kClass: KClass<T>, componentKey: ComponentKey<*>?): T? {
        for (obtainComponent in obtainComponentHolders) {
            val di = obtainComponent.obtainDiComponent(kClass, componentKey)
            if (di != null) {
                return di
            }
        }
        return null
    }
}

/**
 * The cast to T is unchecked, so a wrong type fails only where the caller uses the result.
 */
@Suppress("UNCHECKED_CAST")
fun <T : DiComponent> DiContext.obtainComponent(kClass: KClass<T>): T =
    diContextObtainComponentImpl(this, kClass, null) as T

fun <T : DiComponent> DiContext.obtainComponent(kClass: Class<T>): T =
    obtainComponent(kClass.kotlin)

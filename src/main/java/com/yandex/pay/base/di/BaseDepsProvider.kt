/*
 * Builds one BaseComponent lazily, caches it, and hands it out either as BaseDeps or in full.
 */
package com.yandex.pay.base.di

import android.content.Context

object BaseDepsProvider {

    /**
     * Volatile, so a component written inside the lock is visible to threads that take the
     * lock-free first read.
     */
    @Volatile
    private var sdkComponent: BaseComponent? = null

    fun getBaseDeps(context: Context): BaseDeps {
        return getComponent(context)
    }

    internal fun getComponent(context: Context): BaseComponent {
        // Double-checked locking: the second null check keeps two threads that both saw null from
        // building two components. Later calls ignore their context argument.
        return sdkComponent ?: synchronized(this) {
            sdkComponent ?: buildComponent(context).also { sdkComponent = it }
        }
    }

    private fun buildComponent(context: Context): BaseComponent {
        // Uses the application context, so the cached component never keeps an Activity alive.
        return DaggerBaseComponent.factory()
            .create(context = context.applicationContext)
    }
}

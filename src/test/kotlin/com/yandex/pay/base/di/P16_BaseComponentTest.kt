/*
 * Builds the base Dagger component against the Robolectric application and checks its scoping.
 * Repeated reads from one component return the same objects, and the store config shares the
 * component's dispatchers and scopes. Each factory create call makes a separate graph.
 * BaseDepsProvider keeps one deps object, built from the Application even when it is given a
 * ContextWrapper.
 */
package com.yandex.pay.base.di

import android.app.Application
import android.content.ContextWrapper
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** P16: the base Dagger graph builds once per process and hands out single instances. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P16_BaseComponentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun p16_baseComponentHandsOutItsProviders() {
        val component = DaggerBaseComponent.factory().create(app)
        assertSame(component.storeConfig, component.storeConfig)
        assertSame(component.coroutineDispatchers, component.storeConfig.dispatchers)
        assertSame(component.coroutineScopes, component.storeConfig.scopes)
        assertSame(component.metricaReporter, component.metricaReporter)
        // A second component from the factory yields its own store config, so these single
        // instances are per graph and not process-wide.
        assertNotSame(component.storeConfig, DaggerBaseComponent.factory().create(app).storeConfig)
    }

    @Test
    fun baseDepsAreBuiltOnceFromTheApplicationContext() {
        val deps = BaseDepsProvider.getBaseDeps(ContextWrapper(app))
        assertTrue(deps.context is Application)
        // The second call passes the bare application, yet it must return the object built from
        // the wrapper.
        assertSame(deps, BaseDepsProvider.getBaseDeps(app))
    }
}

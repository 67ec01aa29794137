// Stand-in: the Dagger modules BaseComponent lists; DaggerBaseComponent is written out by hand as Dagger generates it.
package com.yandex.pay.base.di

import com.yandex.pay.base.metrica.di.BaseMetricaModule
import com.yandex.pay.core.mvi.components.DefaultStoreConfig
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineDispatchers
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineScopes
import dagger.Binds
import dagger.Module

/** Storage bindings of the base graph (none here). */
@Module
internal interface BaseStorageModule

/** Data bindings of the base graph: the metrica reporter. */
@Module(includes = [BaseMetricaModule::class])
internal interface BaseDataModule

/** The store configuration and what it runs on. */
@Module
internal interface StoreModule {
    @Binds
    fun bindDispatchers(impl: DefaultCoroutineDispatchers): CoroutineDispatchers

    @Binds
    fun bindScopes(impl: DefaultCoroutineScopes): CoroutineScopes

    @Binds
    fun bindStoreConfig(impl: DefaultStoreConfig): StoreConfig
}

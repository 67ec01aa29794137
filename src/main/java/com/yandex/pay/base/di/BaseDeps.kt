/*
 * Lists the shared dependencies other modules can read: the context, store configuration,
 * coroutine dispatchers and scopes, and the metrics reporter. BaseComponent extends this
 * interface, so Dagger generates each getter.
 */
package com.yandex.pay.base.di

import android.content.Context

import com.yandex.metrica.IReporter
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.core.utils.coroutines.CoroutineScopes

interface BaseDeps {
    val context: Context
    val storeConfig: StoreConfig
    val coroutineDispatchers: CoroutineDispatchers
    val coroutineScopes: CoroutineScopes
    val metricaReporter: IReporter
}

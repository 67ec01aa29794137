/*
 * Dagger root component built from the storage, data and store modules. Its Factory binds the
 * given Context as an injectable instance, and the component exposes everything declared in
 * BaseDeps.
 */
package com.yandex.pay.base.di

import android.content.Context

import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [
        BaseStorageModule::class,
        BaseDataModule::class,
        StoreModule::class,
    ],
)
internal interface BaseComponent : BaseDeps {
    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance context: Context,
        ): BaseComponent
    }
}

// Stand-in: the SDK component's Dagger module.
package com.yandex.pay.token.di.sdk

import com.yandex.pay.token.data.config.ConfigConverter
import dagger.Module
import dagger.Provides

/** SDK-wide bindings: the config converter. */
@Module
internal object SdkModule {
    @Provides
    fun provideConfigConverter(): ConfigConverter = ConfigConverter()
}

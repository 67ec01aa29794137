/*
 * Dagger module that builds a YandexAuthSdk from the injected Context with default options; the
 * provider is unscoped, so each injection gets a new instance.
 */
package com.yandex.pay.base.presentation.features.auth.di

import android.content.Context
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdk
import dagger.Module
import dagger.Provides

@Module
object AuthModule {

    @Provides
    fun provideAuthSdk(context: Context): YandexAuthSdk {
        val options = YandexAuthOptions.Builder(context).build()
        return YandexAuthSdk(context, options)
    }
}

/*
 * Dagger module whose provider activates a metrics reporter and returns it. Because it is a
 * Singleton, activation happens once for the component that scopes it.
 */
package com.yandex.pay.base.metrica.di

import android.content.Context

import com.yandex.metrica.IReporter
import com.yandex.metrica.ReporterConfig
import com.yandex.metrica.YandexMetrica
import com.yandex.pay.base.utils.isDebugBuild
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal interface BaseMetricaModule {
    companion object {
        @Provides
        @Singleton
        fun providesReporter(context: Context): IReporter {
            // The same key string is passed to getReporter below, so the reporter returned is the
            // one configured here.
            val configBuilder = ReporterConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000")
            if (isDebugBuild()) {
                // Library logging is turned on only in debug builds.
                configBuilder.withLogs()
            }
            val config = configBuilder.build()
            YandexMetrica.activateReporter(context, config)
            return YandexMetrica.getReporter(context, "00000000-0000-0000-0000-000000000000")
        }
    }
}

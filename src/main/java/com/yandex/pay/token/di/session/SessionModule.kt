/*
 * Dagger provisions derived from the session configs: merchant data and environment come from
 * BaseConfig, while session id and merchant origin come from the optional HiddenConfig, plus a
 * form id holder and a preferences file. Scoped providers yield one instance per session
 * component, and unscoped ones run again on each injection.
 */
package com.yandex.pay.token.di.session

import android.content.Context
import android.content.SharedPreferences
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.core.network.models.session.MerchantOrigin
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.core.network.session.FormIdGenerator
import com.yandex.pay.core.network.session.FormIdHolder
import com.yandex.pay.token.HiddenConfig
import com.yandex.pay.token.session.SessionIdGenerator
import dagger.Module
import dagger.Provides

@Module
internal interface SessionModule {
    companion object {

        @Provides
        fun provideMerchantData(
            config: BaseConfig,
        ): MerchantData = config.merchantData

        @Provides
        @SessionScope
        fun provideSessionId(
            sessionIdGenerator: SessionIdGenerator,
            config: HiddenConfig?,
        ): SessionId {

            // A session id given in HiddenConfig wins; if the config or its id is null, the
            // generator makes a new id, held once per session by the scope.
            return config?.sessionId?.let { SessionId(it) }
                ?: sessionIdGenerator.generateSessionId()
        }

        @Provides
        fun provideYPayApiEnvironment(
            config: BaseConfig,
        ): Environment {
            return config.environment
        }

        @Provides
        @SessionScope
        fun provideMerchantOrigin(
            config: HiddenConfig?,
        ): MerchantOrigin? {
            // Null when HiddenConfig or its merchantOrigin is null, so consumers must handle a
            // missing origin.
            return config?.merchantOrigin?.let(::MerchantOrigin)
        }

        @Provides
        @SessionScope
        fun provideFormIdHolder(
            generator: FormIdGenerator,
        ): FormIdHolder {
            // One holder per session, built around the injected generator.
            return FormIdHolder(generator)
        }


        @Provides
        @SessionScope
        fun provideSharedPreferences(
            context: Context,
            payEnvironment: Environment,
        ): SharedPreferences {
            // The file name includes the environment name, so each environment keeps its data in a
            // separate preferences file.
            return context.getSharedPreferences("YandexPay_${payEnvironment.name}", Context.MODE_PRIVATE)
        }
    }
}

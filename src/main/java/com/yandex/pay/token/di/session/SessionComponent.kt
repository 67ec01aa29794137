/*
 * Session-scoped Dagger subcomponent that assembles coroutine scope, network, data, exception
 * handling, auth and analytics bindings for one payment session. It is created from a session key,
 * a BaseConfig and an optional HiddenConfig, and acts as the parent from which button and activity
 * subcomponents are made through their factories.
 */
package com.yandex.pay.token.di.session

import com.yandex.pay.base.core.contracts.ISessionLifecycleObserver
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.token.HiddenConfig
import com.yandex.pay.token.PaymentSessionKey
import com.yandex.pay.token.di.activity.ActivityComponent
import com.yandex.pay.token.di.paybutton.PayButtonComponent
import com.yandex.pay.token.presentation.navigation.IntentFactory
import dagger.BindsInstance
import dagger.Subcomponent

@SessionScope
@Subcomponent(
    modules = [
        CoroutineScopesModule::class,
        SessionModule::class,
        SessionNetworkModule::class,
        SessionDataModule::class,
        ExceptionHandlingDomainModule::class,
        AuthDomainModule::class,
        SessionAnalyticsDomainModule::class,
    ],
)
internal interface SessionComponent {

    val sessionLifecycleObserver: ISessionLifecycleObserver
    val intentFactory: IntentFactory

    /**
     * Children built from these factories can inject this session's bindings, including its
     * session-scoped single instances.
     */
    fun buttonComponentFactory(): PayButtonComponent.Factory
    fun activityComponentFactory(): ActivityComponent.Factory

    @Subcomponent.Factory
    interface Factory {
        /**
         * HiddenConfig may be null; bindings that read it, such as session id and merchant origin,
         * fall back when it is.
         */
        fun create(
            @BindsInstance
            sessionKey: PaymentSessionKey,
            @BindsInstance
            config: BaseConfig,
            @BindsInstance
            hiddenConfig: HiddenConfig?,
        ): SessionComponent
    }
}

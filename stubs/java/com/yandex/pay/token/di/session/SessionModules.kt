// Stand-in: the session component's Dagger modules.
package com.yandex.pay.token.di.session

import android.content.Context
import com.yandex.metrica.IReporter
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.contracts.ISessionEventsHandler
import com.yandex.pay.base.core.contracts.ISessionLifecycleObserver
import com.yandex.pay.base.core.models.experiments.NfcExperiment
import com.yandex.pay.base.core.models.experiments.PaymentScreenExperiment
import com.yandex.pay.base.core.repositories.internalconfig.IInternalConfigRepository
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.core.network.auth.repositories.AuthFacade
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.core.network.session.FormIdHolder
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.token.data.metrica.MetricaImpl
import com.yandex.pay.token.data.repositories.experiments.ExperimentsRepositoryImpl
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/** The session's coroutine scope. */
@Module
internal object CoroutineScopesModule {
    @Provides
    fun provideSessionScope(scopes: CoroutineScopes): CoroutineScope = scopes.appScope
}

/** The session's network parts (there is no pay server: none). */
@Module
internal object SessionNetworkModule

/** The session's repositories. */
@Module
internal object SessionDataModule {
    @Provides
    fun provideExperimentsRepository(): ExperimentsRepositoryImpl = ExperimentsRepositoryImpl(object : IInternalConfigRepository {
        override val internalPaymentScreenExperimentOverlay: PaymentScreenExperiment? = null
        override val internalCardNfcOverlay: NfcExperiment? = null
    })
}

/** The session's error handling (errors are shown where they happen: none). */
@Module
internal object ExceptionHandlingDomainModule

/** The session's sign-in token holder. */
@Module
internal object AuthDomainModule {
    @Provides
    fun provideAuthFacade(): AuthFacade = AuthFacade()
}

/** The session's analytics and its start. */
@Module
internal object SessionAnalyticsDomainModule {
    @Provides
    fun provideMetrica(context: Context, merchantData: MerchantData, reporter: IReporter, sessionId: SessionId, formIdHolder: FormIdHolder): Metrica =
        MetricaImpl(context, merchantData, reporter, sessionId, formIdHolder)

    @Provides
    fun provideSessionLifecycleObserver(metrica: Metrica, eventsHandler: ISessionEventsHandler): ISessionLifecycleObserver =
        object : ISessionLifecycleObserver {
            override fun onSessionCreate() {
                metrica.send(PayEvent.CreatePaymentSession)
                eventsHandler.start()
            }
        }
}

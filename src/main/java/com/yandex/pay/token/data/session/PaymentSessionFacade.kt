/*
 * Keeps one PaymentSession per PaymentSessionKey for the life of this facade and creates it
 * through the session component factory on first request. Both public entry points end in
 * getSessionInternal: one converts a YPayConfig first, and the other takes a BaseConfig and
 * returns only the component.
 */
package com.yandex.pay.token.data.session

import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.token.HiddenConfig
import com.yandex.pay.token.PaymentSession
import com.yandex.pay.token.PaymentSessionKey
import com.yandex.pay.token.YPayConfig
import com.yandex.pay.token.data.config.ConfigConverter
import com.yandex.pay.token.di.session.SessionComponent
import java.util.concurrent.ConcurrentHashMap

internal class PaymentSessionFacade(
    private val sessionComponentFactory: SessionComponent.Factory,
    private val configConverter: ConfigConverter,
) {
    private val sessionMap: ConcurrentHashMap<PaymentSessionKey, PaymentSession> = ConcurrentHashMap()

    /**
     * The config is converted on every call, even when a session for the key already exists and
     * the converted value goes unused.
     */
    fun getSessionWithConfig(
        sessionKey: PaymentSessionKey,
        config: YPayConfig,
        hiddenConfig: HiddenConfig? = null,
    ): PaymentSession = getSessionInternal(
        sessionKey = sessionKey,
        baseConfig = configConverter.convert(config),
        hiddenConfig = hiddenConfig,
    )

    fun sessionComponent(
        sessionKey: PaymentSessionKey,
        config: BaseConfig,
        hiddenConfig: HiddenConfig?,
    ): SessionComponent {
        return getSessionInternal(sessionKey, config, hiddenConfig).sessionComponent
    }

    private fun getSessionInternal(
        sessionKey: PaymentSessionKey,
        baseConfig: BaseConfig,
        hiddenConfig: HiddenConfig?,
    ): PaymentSession {
        // The config arguments matter only on first creation, so a later call with the same key
        // but another config returns the stored session unchanged. getOrElse is a plain lookup, so
        // two threads can both reach this block.
        return sessionMap.getOrElse(sessionKey) {
            val sessionComponent = sessionComponentFactory.create(sessionKey, baseConfig, hiddenConfig)
            // The lifecycle observer is told of creation before the session is published in the
            // map.
            sessionComponent.sessionLifecycleObserver.onSessionCreate()
            val session = PaymentSession(sessionComponent)
            // putIfAbsent returns the session another thread stored first, if any, so every caller
            // for one key gets the same instance. Otherwise the new session is returned.
            sessionMap.putIfAbsent(sessionKey, session) ?: session
        }
    }
}

/*
 * Runs the session start-up actions once per instance: it binds the middleware and then handles
 * initial authentication, in list order.
 */
package com.yandex.pay.token.domain.usecases.session

import com.yandex.pay.base.core.contracts.ISessionEventsHandler
import com.yandex.pay.base.data.middleware.MiddlewareBinder
import com.yandex.pay.token.domain.usecases.auth.InitialAuthHandler
import java.util.concurrent.atomic.AtomicBoolean

internal class SessionEventsHandlerImpl(
    private val middlewareBinder: MiddlewareBinder,
    private val initialAuthHandler: InitialAuthHandler,
) : ISessionEventsHandler {

    private val doOnceFlag = AtomicBoolean(false)
    private val startEvents: List<() -> Any> = listOf(
        middlewareBinder::bind,
        initialAuthHandler::handleInitialAuth,
    )
    private val finishEvents: List<() -> Any> = listOf(
        middlewareBinder::unbind,
    )

    override fun start() {
        // compareAndSet lets only the first caller, even from another thread, run the events.
        // Later start() calls do nothing, because nothing in this class resets the flag.
        if (doOnceFlag.compareAndSet(false, true))
            for (event in startEvents) event()
    }
}

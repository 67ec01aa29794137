/*
 * Keeps sessions in a thread-safe set and returns a copy of it from getSessions. The call blocks
 * until a one-shot warm-up latch is released. If the wait is interrupted, the error is logged and
 * reported with a partial stack trace, and the set is returned with whatever it holds.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import com.vk.log.L
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import com.vk.superapp.sessionmanagment.impl.data.partStackTrace
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

/**
 * Secured data source for Sessions.
 */
internal class SessionDataSourceImpl(
    private val initExecutorProvider: () -> Executor,
    private val executorProvider: () -> Executor,
    private val extractor: SessionsExtractor,
    private val editor: SessionsEditor,
    private val statInteractor: SessionStatInteractor,
    private val authorizedSessionsPrefStorage: AuthorizedSessionsPrefStorage,
) : SessionDataSource {

    /**
     * toList on a copy-on-write set takes a snapshot, so later changes never reach a list already
     * returned, and equal sessions appear only once.
     */
    private val sessions = CopyOnWriteArraySet<Session>()

    /**
     * Blocks [getSessions] until the sessions are warmed up.
     */
    private val warmUpLatch = CountDownLatch(1)

    override fun getSessions(): List<Session> {
        if (warmUpLatch.count == 0L) return sessions.toList()
        // An interrupt makes await throw; runCatching turns that into a failure to report instead
        // of an exception for the caller.
        runCatching(warmUpLatch::await).onFailure {
            L.e(it)
            statInteractor.sendError(
                mapOf(
                    "action" to "warm_up_sessions",
                    "stacktrace" to it.partStackTrace()
                )
            )
        }
        return sessions.toList()
    }
}

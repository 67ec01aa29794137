// Stand-in: binds the session's middlewares for as long as the session runs.
package com.yandex.pay.base.data.middleware

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Binds every middleware on [scope] and cancels them on unbind. */
public class MiddlewareBinder(private val scope: CoroutineScope, private val middlewares: List<Middleware>) {
    private var jobs: List<Job> = emptyList()

    public fun bind() {
        unbind()
        jobs = middlewares.map { it.bindOnScope(scope) }
    }

    public fun unbind() {
        jobs.forEach { it.cancel() }
        jobs = emptyList()
    }
}

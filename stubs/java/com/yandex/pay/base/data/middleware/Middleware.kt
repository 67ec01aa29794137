// Stand-in: the pay SDK's middleware contract (a session-long reaction bound to a scope).
package com.yandex.pay.base.data.middleware

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Reacts to a source for as long as the scope it is bound on lives. */
public interface Middleware {
    public fun bindOnScope(scope: CoroutineScope): Job
}

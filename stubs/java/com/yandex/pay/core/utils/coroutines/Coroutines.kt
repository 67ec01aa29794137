// Stand-in: the pay SDK's coroutine dispatchers and scopes.
package com.yandex.pay.core.utils.coroutines

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Dispatchers the SDK runs its work on. */
public interface CoroutineDispatchers {
    public val main: CoroutineDispatcher
    public val io: CoroutineDispatcher
}

/** Scopes that outlive a screen. */
public interface CoroutineScopes {
    public val appScope: CoroutineScope
}

/** The platform's dispatchers. */
public class DefaultCoroutineDispatchers @Inject constructor() : CoroutineDispatchers {
    override val main: CoroutineDispatcher = Dispatchers.Main
    override val io: CoroutineDispatcher = Dispatchers.IO
}

/** An application scope on the main dispatcher whose children fail alone. */
public class DefaultCoroutineScopes @Inject constructor(dispatchers: CoroutineDispatchers) : CoroutineScopes {
    override val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.main)
}

// Stand-in: what the pay SDK's MVI stores run on.
package com.yandex.pay.core.mvi.components

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import javax.inject.Inject

/** The scopes and dispatchers a store runs its intents on. */
public interface StoreConfig {
    public val scopes: CoroutineScopes
    public val dispatchers: CoroutineDispatchers
}

/** The SDK-wide store configuration. */
public class DefaultStoreConfig @Inject constructor(
    override val scopes: CoroutineScopes,
    override val dispatchers: CoroutineDispatchers,
) : StoreConfig

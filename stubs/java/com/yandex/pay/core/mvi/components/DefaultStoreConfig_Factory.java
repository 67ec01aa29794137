// Stand-in: Dagger-generated factory of DefaultStoreConfig (bound as StoreConfig).
package com.yandex.pay.core.mvi.components;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Typed as a StoreConfig factory in this stub, whereas Dagger types a generated factory by the
 * concrete class it builds.
 */
public final class DefaultStoreConfig_Factory implements Factory<StoreConfig> {
  private final Provider<CoroutineScopes> scopesProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public DefaultStoreConfig_Factory(Provider<CoroutineScopes> scopesProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.scopesProvider = scopesProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public StoreConfig get() {
    return newInstance(scopesProvider.get(), dispatchersProvider.get());
  }

  public static DefaultStoreConfig_Factory create(Provider<CoroutineScopes> scopesProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new DefaultStoreConfig_Factory(scopesProvider, dispatchersProvider);
  }

  public static DefaultStoreConfig newInstance(CoroutineScopes scopes,
      CoroutineDispatchers dispatchers) {
    return new DefaultStoreConfig(scopes, dispatchers);
  }
}

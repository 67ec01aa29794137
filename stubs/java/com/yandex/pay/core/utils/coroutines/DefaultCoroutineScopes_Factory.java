// Stand-in: Dagger-generated factory of DefaultCoroutineScopes (bound as CoroutineScopes).
package com.yandex.pay.core.utils.coroutines;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Typed as a CoroutineScopes factory in this stub, whereas Dagger types it by
 * DefaultCoroutineScopes.
 */
public final class DefaultCoroutineScopes_Factory implements Factory<CoroutineScopes> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public DefaultCoroutineScopes_Factory(Provider<CoroutineDispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CoroutineScopes get() {
    return newInstance(dispatchersProvider.get());
  }

  public static DefaultCoroutineScopes_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new DefaultCoroutineScopes_Factory(dispatchersProvider);
  }

  public static DefaultCoroutineScopes newInstance(CoroutineDispatchers dispatchers) {
    return new DefaultCoroutineScopes(dispatchers);
  }
}

// Stand-in: Dagger-generated factory of DefaultCoroutineDispatchers (bound as CoroutineDispatchers).
package com.yandex.pay.core.utils.coroutines;

import dagger.internal.Factory;

/**
 * Typed as a CoroutineDispatchers factory here, whereas Dagger types it by
 * DefaultCoroutineDispatchers.
 */
public final class DefaultCoroutineDispatchers_Factory implements Factory<CoroutineDispatchers> {
  @Override
  public CoroutineDispatchers get() {
    return newInstance();
  }

  public static DefaultCoroutineDispatchers_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultCoroutineDispatchers newInstance() {
    return new DefaultCoroutineDispatchers();
  }

  private static final class InstanceHolder {
    private static final DefaultCoroutineDispatchers_Factory INSTANCE = new DefaultCoroutineDispatchers_Factory();
  }
}

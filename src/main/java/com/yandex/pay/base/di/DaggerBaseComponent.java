/*
 * Builds the base dependency graph around an Android Context. The public factory checks that the
 * context is non-null and constructs the component, which wires its providers in dependency order:
 * dispatchers feed scopes, both feed the store config, and the context feeds the metrica reporter.
 * Each getter returns the one instance cached by its DoubleCheck provider and creates it on the
 * first call.
 */
package com.yandex.pay.base.di;

import android.content.Context;

import com.yandex.metrica.IReporter;
import com.yandex.pay.base.metrica.di.BaseMetricaModule_Companion_ProvidesReporterFactory;
import com.yandex.pay.core.mvi.components.DefaultStoreConfig;
import com.yandex.pay.core.mvi.components.DefaultStoreConfig_Factory;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineDispatchers_Factory;
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineScopes;
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineScopes_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBaseComponent {
  private DaggerBaseComponent() {
  }

  public static BaseComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements BaseComponent.Factory {
    @Override
    public BaseComponent create(Context context) {
      // A null context fails here, before any provider is built.
      Preconditions.checkNotNull(context);
      return new BaseComponentImpl(context);
    }
  }

  private static final class BaseComponentImpl implements BaseComponent {
    private final Context context;

    private final BaseComponentImpl baseComponentImpl = this;

    private Provider<CoroutineDispatchers> coroutineDispatchersProvider;

    private Provider<CoroutineScopes> coroutineScopesProvider;

    private Provider<StoreConfig> storeConfigProvider;

    private Provider<IReporter> providesReporterProvider;

    private BaseComponentImpl(Context contextParam) {
      this.context = contextParam;
      // Runs inside the constructor so that no getter can see an unassigned provider field.
      initialize(contextParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context contextParam) {
      // DoubleCheck makes each object lazy and created at most once, even if get is called from
      // several threads.
      this.coroutineDispatchersProvider = DoubleCheck.provider(DefaultCoroutineDispatchers_Factory.create());
      // The dispatchers provider must already be assigned, or null would be handed to the scopes
      // factory.
      this.coroutineScopesProvider = DoubleCheck.provider(DefaultCoroutineScopes_Factory.create(coroutineDispatchersProvider));
      // The store config gets the same scopes and dispatchers instances that the getters return.
      this.storeConfigProvider = DoubleCheck.provider(DefaultStoreConfig_Factory.create(coroutineScopesProvider, coroutineDispatchersProvider));
      // InstanceFactory wraps the context the component already holds, so the reporter factory can
      // take it as a provider.
      this.providesReporterProvider = DoubleCheck.provider(BaseMetricaModule_Companion_ProvidesReporterFactory.create(InstanceFactory.create(contextParam)));
    }

    @Override
    public Context getContext() {
      return context;
    }

    @Override
    public CoroutineScopes getCoroutineScopes() {
      // The first call also creates the dispatchers, through the scopes factory.
      return coroutineScopesProvider.get();
    }

    @Override
    public CoroutineDispatchers getCoroutineDispatchers() {
      return coroutineDispatchersProvider.get();
    }

    @Override
    public StoreConfig getStoreConfig() {
      return storeConfigProvider.get();
    }

    @Override
    public IReporter getMetricaReporter() {
      return providesReporterProvider.get();
    }
  }
}

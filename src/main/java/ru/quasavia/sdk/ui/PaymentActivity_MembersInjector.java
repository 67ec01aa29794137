/*
 * Sets the api field of a PaymentActivity through Dagger. The Provider is kept by create or the
 * constructor, and each injectMembers call takes a QuasaviaApi from it and hands it to injectApi.
 */
package ru.quasavia.sdk.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quasavia.sdk.api.QuasaviaApi;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
    private final Provider<QuasaviaApi> apiProvider;

    public PaymentActivity_MembersInjector(Provider<QuasaviaApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<PaymentActivity> create(Provider<QuasaviaApi> apiProvider) {
        return new PaymentActivity_MembersInjector(apiProvider);
    }

    @Override
    public void injectMembers(PaymentActivity instance) {
        // A fresh get per injection: whether activities share one api instance depends on how the
        // provider is scoped.
        injectApi(instance, apiProvider.get());
    }

    public static void injectApi(PaymentActivity instance, QuasaviaApi api) {
        instance.api = api;
    }
}

/*
 * Fills the api field of a PaymentSBPViewModel. The Provider is passed to create or the
 * constructor, and on each injectMembers call a QuasaviaApi is taken from it and assigned through
 * the static injectApi.
 */
package ru.quasavia.sdk.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quasavia.sdk.api.QuasaviaApi;

public final class PaymentSBPViewModel_MembersInjector implements MembersInjector<PaymentSBPViewModel> {
    private final Provider<QuasaviaApi> apiProvider;

    public PaymentSBPViewModel_MembersInjector(Provider<QuasaviaApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<PaymentSBPViewModel> create(Provider<QuasaviaApi> apiProvider) {
        return new PaymentSBPViewModel_MembersInjector(apiProvider);
    }

    @Override
    public void injectMembers(PaymentSBPViewModel instance) {
        injectApi(instance, apiProvider.get());
    }

    /**
     * Static, so the field can also be set without a provider, for example with a given api
     * object.
     */
    public static void injectApi(PaymentSBPViewModel instance, QuasaviaApi api) {
        instance.api = api;
    }
}

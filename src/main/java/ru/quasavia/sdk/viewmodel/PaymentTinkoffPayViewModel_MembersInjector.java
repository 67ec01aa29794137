/*
 * Gives a PaymentTinkoffPayViewModel its QuasaviaApi. The Provider is stored at construction. Each
 * injectMembers call asks it for an instance and passes that to injectApi, which writes the view
 * model's api field directly.
 */
package ru.quasavia.sdk.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quasavia.sdk.api.QuasaviaApi;

public final class PaymentTinkoffPayViewModel_MembersInjector implements MembersInjector<PaymentTinkoffPayViewModel> {
    private final Provider<QuasaviaApi> apiProvider;

    public PaymentTinkoffPayViewModel_MembersInjector(Provider<QuasaviaApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<PaymentTinkoffPayViewModel> create(Provider<QuasaviaApi> apiProvider) {
        return new PaymentTinkoffPayViewModel_MembersInjector(apiProvider);
    }

    @Override
    public void injectMembers(PaymentTinkoffPayViewModel instance) {
        injectApi(instance, apiProvider.get());
    }

    /**
     * The field is assigned directly, so the view model's api must be visible within this package
     * and not final.
     */
    public static void injectApi(PaymentTinkoffPayViewModel instance, QuasaviaApi api) {
        instance.api = api;
    }
}

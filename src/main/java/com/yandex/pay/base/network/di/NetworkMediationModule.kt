/*
 * Binds each network-facing core use case for Dagger by wrapping the matching backend
 * implementation. Each provider receives the backend class, which Dagger builds from its own
 * bindings, and passes it straight into the core constructor. Callers inject only the core types,
 * so the backend side can change without touching them. No provider keeps state or adds logic, and
 * none carries a scope annotation, so Dagger builds a new wrapper for every injection site that
 * asks for one.
 */
package com.yandex.pay.base.network.di

import com.yandex.pay.base.core.usecases.network.cardbinding.CheckCardBindingUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.EncryptCardDataUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.NewCardBindingUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.SyncCardUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.VerifyCardBindingUseCase
import com.yandex.pay.base.core.usecases.network.cards.GetBankLogosUseCase
import com.yandex.pay.base.core.usecases.network.cards.GetUserCardsUseCase
import com.yandex.pay.base.core.usecases.network.cashback.GetButtonCashbackUseCase
import com.yandex.pay.base.core.usecases.network.cashback.RequestTokenCashbackUseCase
import com.yandex.pay.base.core.usecases.network.contacts.CreateContactUseCase
import com.yandex.pay.base.core.usecases.network.contacts.DeleteContactUseCase
import com.yandex.pay.base.core.usecases.network.contacts.GetContactsUseCase
import com.yandex.pay.base.core.usecases.network.contacts.MapRemoteContactChangesErrorUseCase
import com.yandex.pay.base.core.usecases.network.contacts.UpdateContactUseCase
import com.yandex.pay.base.core.usecases.network.paytoken.CheckoutUseCase
import com.yandex.pay.base.core.usecases.network.paytoken.ValidatePaymentSheetUseCase
import com.yandex.pay.base.core.usecases.network.user.GetUserSettingsUseCase
import com.yandex.pay.base.core.usecases.network.user.RequestUserDetailsUseCase
import com.yandex.pay.base.core.usecases.network.user.UpdateUserSettingsUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendCheckCardBindingUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendEncryptCardDataUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendNewCardBindingUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendSyncCardUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendVerifyCardBindingUseCase
import com.yandex.pay.base.network.usecases.cards.BackendGetBankLogosUseCase
import com.yandex.pay.base.network.usecases.cards.BackendGetUserCardsUseCase
import com.yandex.pay.base.network.usecases.cashback.BackendGetButtonCashbackUseCase
import com.yandex.pay.base.network.usecases.cashback.BackendGetTokenCashbackUseCase
import com.yandex.pay.base.network.usecases.contact.BackendCreateContactUseCase
import com.yandex.pay.base.network.usecases.contact.BackendDeleteContactUseCase
import com.yandex.pay.base.network.usecases.contact.BackendGetContactsUseCase
import com.yandex.pay.base.network.usecases.contact.BackendMapContactChangesErrorUseCase
import com.yandex.pay.base.network.usecases.contact.BackendUpdateContactUseCase
import com.yandex.pay.base.network.usecases.paytoken.BackendCheckoutUseCase
import com.yandex.pay.base.network.usecases.paytoken.BackendValidateUseCase
import com.yandex.pay.base.network.usecases.user.BackendGetUserDetailsUseCase
import com.yandex.pay.base.network.usecases.user.BackendGetUserSettingsUseCase
import com.yandex.pay.base.network.usecases.user.BackendUpdateUserSettingsUseCase
import dagger.Module
import dagger.Provides

@Module
interface NetworkMediationModule {

    companion object {

        /**
         * Card-binding providers for new binding, sync and verify; each hands its backend object
         * to the core constructor unchanged.
         */
        @Provides
        internal fun providesNewCardBindingUseCase(
            backendUseCase: BackendNewCardBindingUseCase
        ): NewCardBindingUseCase {
            return NewCardBindingUseCase(backendUseCase)
        }

        @Provides
        internal fun providesSyncCardUseCase(
            backendUseCase: BackendSyncCardUseCase
        ): SyncCardUseCase {
            return SyncCardUseCase(backendUseCase)
        }

        @Provides
        internal fun providesVerifyCardBindingUseCase(
            backendUseCase: BackendVerifyCardBindingUseCase
        ): VerifyCardBindingUseCase {
            return VerifyCardBindingUseCase(backendUseCase)
        }

        /**
         * Card read providers for bank logos and the user's card list, both plain wraps of their
         * backend classes.
         */
        @Provides
        internal fun providesGetBankLogosUseCase(
            backendUseCase: BackendGetBankLogosUseCase
        ): GetBankLogosUseCase {
            return GetBankLogosUseCase(backendUseCase)
        }

        @Provides
        internal fun providesGetUserCardsUseCase(
            backendUseCase: BackendGetUserCardsUseCase
        ): GetUserCardsUseCase {
            return GetUserCardsUseCase(backendUseCase)
        }

        /**
         * Encrypt and check complete the card-binding set and follow the same one-argument wrap.
         */
        @Provides
        internal fun providesEncryptCardDataUseCase(
            backendUseCase: BackendEncryptCardDataUseCase,
        ): EncryptCardDataUseCase {
            return EncryptCardDataUseCase(backendUseCase)
        }

        @Provides
        internal fun providesCheckCardBindingUseCase(
            backendUseCase: BackendCheckCardBindingUseCase
        ): CheckCardBindingUseCase {
            return CheckCardBindingUseCase(backendUseCase)
        }

        /**
         * Contact providers for create, delete, get and update. Dagger resolves each one by its
         * return type, so two providers returning the same core type would be a duplicate-binding
         * error.
         */
        @Provides
        internal fun providesCreateContactUseCase(
            backendUseCase: BackendCreateContactUseCase
        ): CreateContactUseCase {
            return CreateContactUseCase(backendUseCase)
        }

        @Provides
        internal fun providesDeleteContactUseCase(
            backendUseCase: BackendDeleteContactUseCase
        ): DeleteContactUseCase {
            return DeleteContactUseCase(backendUseCase)
        }

        @Provides
        internal fun providesGetContactsUseCase(
            backendUseCase: BackendGetContactsUseCase
        ): GetContactsUseCase {
            return GetContactsUseCase(backendUseCase)
        }

        @Provides
        internal fun providesUpdateContactUseCase(
            backendUseCase: BackendUpdateContactUseCase
        ): UpdateContactUseCase {
            return UpdateContactUseCase(backendUseCase)
        }

        /**
         * The core type carries Remote in its name while the backend class does not. The mismatch
         * is harmless because Dagger matches the parameter and the return value by type alone.
         */
        @Provides
        internal fun providesMapRemoteContactChangesErrorUseCase(
            backendUseCase: BackendMapContactChangesErrorUseCase
        ): MapRemoteContactChangesErrorUseCase {
            return MapRemoteContactChangesErrorUseCase(backendUseCase)
        }

        /**
         * User-settings read and update are bound separately, so a consumer that needs both
         * injects two distinct use cases.
         */
        @Provides
        internal fun providesGetUserSettingsUseCase(
            backendUseCase: BackendGetUserSettingsUseCase
        ): GetUserSettingsUseCase {
            return GetUserSettingsUseCase(backendUseCase)
        }

        @Provides
        internal fun providesUpdateUserSettingsUseCase(
            backendUseCase: BackendUpdateUserSettingsUseCase
        ): UpdateUserSettingsUseCase {
            return UpdateUserSettingsUseCase(backendUseCase)
        }

        /**
         * Named Get but returns RequestUserDetailsUseCase. Dagger keys the binding on the return
         * type, so renaming this method changes nothing for injectors, while changing the return
         * type changes which requests it satisfies.
         */
        @Provides
        internal fun providesGetUserDetailsUseCase(
            backendUseCase: BackendGetUserDetailsUseCase
        ): RequestUserDetailsUseCase {
            return RequestUserDetailsUseCase(backendUseCase)
        }

        /**
         * Button cashback is a separate binding from the token cashback below, and each takes its
         * own backend class.
         */
        @Provides
        internal fun providesGetButtonCashbackUseCase(
            backendUseCase: BackendGetButtonCashbackUseCase
        ): GetButtonCashbackUseCase {
            return GetButtonCashbackUseCase(backendUseCase)
        }

        /**
         * Same naming mismatch as the user-details provider: BackendGetTokenCashbackUseCase is
         * exposed as RequestTokenCashbackUseCase.
         */
        @Provides
        internal fun providesGetTokenCashbackUseCase(
            backendUseCase: BackendGetTokenCashbackUseCase
        ): RequestTokenCashbackUseCase {
            return RequestTokenCashbackUseCase(backendUseCase)
        }

        /**
         * The payment-sheet validation use case wraps BackendValidateUseCase, whose shorter name
         * does not affect the binding.
         */
        @Provides
        internal fun providesValidatePaymentSheetUseCase(
            backendUseCase: BackendValidateUseCase
        ): ValidatePaymentSheetUseCase {
            return ValidatePaymentSheetUseCase(backendUseCase)
        }

        /**
         * Checkout is bound last, and its backend class is injected and wrapped like every other
         * provider here.
         */
        @Provides
        internal fun providesCheckoutUseCase(
            backendUseCase: BackendCheckoutUseCase
        ): CheckoutUseCase {
            return CheckoutUseCase(backendUseCase)
        }
    }

}

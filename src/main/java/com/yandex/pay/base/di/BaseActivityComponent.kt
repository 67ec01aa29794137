/*
 * Declares the accessors through which activity-level code gets factories for each feature's
 * component, covering auth, cards, cart, cashback, billing contacts, errors, external links, NFC,
 * split and user settings. The class is abstract and has no annotations of its own, so a concrete
 * subclass must implement all fourteen methods. A screen asks this component for a feature's
 * Factory and then uses that factory to build the feature's own component. Adding a feature means
 * adding one more abstract accessor here.
 */
package com.yandex.pay.base.di

import com.yandex.pay.base.presentation.features.auth.di.AuthComponent
import com.yandex.pay.base.presentation.features.billingcontactsflow.di.BillingContactListComponent
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.di.CardListComponent
import com.yandex.pay.base.presentation.features.cart.impl.di.CartComponent
import com.yandex.pay.base.presentation.features.cashbackinfo.di.CashbackComponent
import com.yandex.pay.base.presentation.features.error.di.ErrorComponent
import com.yandex.pay.base.presentation.features.externallink.di.ExternalLinkComponent
import com.yandex.pay.base.presentation.features.nfc.di.NfcComponent
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.di.ContinueVariantComponent
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.di.SplitInfoComponent
import com.yandex.pay.base.presentation.features.usersettings.di.UserSettingsComponent
import com.yandex.pay.base.presentation.navigation.bottomsheet.di.BottomSheetNavComponent

internal abstract class BaseActivityComponent {
    internal abstract fun cardListComponentFactory(): CardListComponent.Factory
    internal abstract fun cartComponentFactory(): CartComponent.Factory
    internal abstract fun cardBindingComponentFactory(): CardBindingComponent.Factory
    internal abstract fun userSettingsComponentFactory(): UserSettingsComponent.Factory
    internal abstract fun cashbackComponentFactory(): CashbackComponent.Factory
    internal abstract fun billingContactListComponentFactory(): BillingContactListComponent.Factory
    internal abstract fun errorComponentFactory(): ErrorComponent.Factory
    internal abstract fun externalLinkComponentFactory(): ExternalLinkComponent.Factory
    internal abstract fun authComponentFactory(): AuthComponent.Factory
    /**
     * Bottom sheet navigation gets its factory from the same place as the feature screens.
     */
    internal abstract fun bottomSheetNavComponentFactory(): BottomSheetNavComponent.Factory
    internal abstract fun nfcComponentFactory(): NfcComponent.Factory
    internal abstract fun splitInfoComponentFactory(): SplitInfoComponent.Factory

    // feature add new card screen
    internal abstract fun paymentCardBindingReturnVariantComponent(): ReturnVariantComponent.Factory
    /**
     * This accessor and the one before it leave the Factory suffix out of their names but still
     * return Factory types. They are the return and continue variants of the payment card input
     * flow.
     */
    internal abstract fun paymentCardBindingContinueVariantComponent(): ContinueVariantComponent.Factory
}

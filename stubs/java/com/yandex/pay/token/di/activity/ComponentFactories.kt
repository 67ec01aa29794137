// Stand-in: the activity component's feature component factories, by their interface.
package com.yandex.pay.token.di.activity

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
import com.yandex.pay.token.presentation.features.paymentflow.di.PaymentComponent
import com.yandex.pay.token.presentation.features.splash.di.SplashComponent

/** Every feature component factory this activity component hands out, by its interface. */
internal fun ActivityComponent.componentFactories(): Map<Class<*>, Any> = mapOf(
    CardListComponent.Factory::class.java to cardListComponentFactory(),
    CartComponent.Factory::class.java to cartComponentFactory(),
    CardBindingComponent.Factory::class.java to cardBindingComponentFactory(),
    UserSettingsComponent.Factory::class.java to userSettingsComponentFactory(),
    CashbackComponent.Factory::class.java to cashbackComponentFactory(),
    BillingContactListComponent.Factory::class.java to billingContactListComponentFactory(),
    ErrorComponent.Factory::class.java to errorComponentFactory(),
    ExternalLinkComponent.Factory::class.java to externalLinkComponentFactory(),
    AuthComponent.Factory::class.java to authComponentFactory(),
    BottomSheetNavComponent.Factory::class.java to bottomSheetNavComponentFactory(),
    NfcComponent.Factory::class.java to nfcComponentFactory(),
    SplitInfoComponent.Factory::class.java to splitInfoComponentFactory(),
    ReturnVariantComponent.Factory::class.java to paymentCardBindingReturnVariantComponent(),
    ContinueVariantComponent.Factory::class.java to paymentCardBindingContinueVariantComponent(),
    SplashComponent.Factory::class.java to splashComponentFactory(),
    PaymentComponent.Factory::class.java to paymentComponentFactory(),
)

// Stand-in: the pay SDK's feature graph types, the keys of the routers' destinations.
package com.yandex.pay.base.presentation.navigation.api

import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.ScreenRoute

/** The add-card flow. */
internal interface AddCardFeature : FeaturesGraph

/** The billing contacts flow. */
internal interface BillingContactsFeature : FeaturesGraph {
    /** The route to the form that creates a contact (or edits [contact]) while paying. */
    fun createOnPayScreen(contact: Contact?): ScreenRoute
}

/** The bottom sheet that hosts the sheet flows. */
interface BottomSheetNavFeature : FeaturesGraph

/** The continuous card input variant. */
internal interface CardBindingContinuousFeature : FeaturesGraph

/** The return card input variant. */
internal interface CardBindingReturnFeature : FeaturesGraph

/** The saved card list. */
internal interface CardListFeature : FeaturesGraph

/** The cashback and cart screens. */
interface CashbackFeature : FeaturesGraph

/** Signing in as another user. */
internal interface ChangeAuthorizedUserFeature : FeaturesGraph

/** An external page. */
internal interface ExternalLinkFeature : FeaturesGraph

/** The NFC card scanner. */
interface NFCScannerFeature : FeaturesGraph

/** The user's settings. */
interface UserSettingsFeature : FeaturesGraph

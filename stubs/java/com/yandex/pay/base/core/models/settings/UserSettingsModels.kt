// Stand-in: the pay SDK's user settings models, with the fields the converter reads and writes.
package com.yandex.pay.base.core.models.settings

/** The user's saved choices. */
public data class UserSettings(
    val cardId: String?,
    val addressId: String?,
    val shippingContactId: String?,
    val billingContactId: String?,
    val isCheckoutOnboarded: Boolean,
)

/** What is known of the user's settings. */
public sealed interface UserSettingsState {
    /** Loaded settings. */
    public data class Initial(val settings: UserSettings) : UserSettingsState
    /** Loading failed. */
    public object Error : UserSettingsState
    /** None (signed out). */
    public object Empty : UserSettingsState
}

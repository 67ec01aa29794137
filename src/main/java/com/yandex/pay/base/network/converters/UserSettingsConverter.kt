/*
 * Copies the same five user-settings fields (card, address, shipping contact, billing contact and
 * the checkout-onboarded flag) between the domain UserSettings and the network UserSettingsDto in
 * both directions. No defaults or value conversion are applied.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.settings.UserSettings
import com.yandex.pay.core.network.models.UserSettingsDto

internal class UserSettingsConverter :
    Converter<UserSettings, UserSettingsDto> {

    override fun reverse(from: UserSettingsDto): UserSettings {
        return UserSettings(
            cardId = from.cardId,
            addressId = from.addressId,
            shippingContactId = from.shippingContactId,
            billingContactId = from.billingContactId,
            isCheckoutOnboarded = from.isCheckoutOnboarded
        )
    }

    /**
     * Mirrors reverse field for field, so a round trip gives back the same field values; a field
     * added to one method must be added to the other as well.
     */
    override fun convert(from: UserSettings): UserSettingsDto {
        return UserSettingsDto(
            cardId = from.cardId,
            addressId = from.addressId,
            shippingContactId = from.shippingContactId,
            billingContactId = from.billingContactId,
            isCheckoutOnboarded = from.isCheckoutOnboarded
        )
    }
}

/*
 * Turns a UserCardDto into domain CardData. Plain fields are copied, while auth methods, card
 * network and bank data go through the three injected converters.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.CardData
import com.yandex.pay.core.network.models.UserCardDto

internal class CardConverter(
    private val authMethodConverter: AuthMethodConverter,
    private val cardNetworkConverter: CardNetworkConverter,
    private val yaBankConverter: YaBankConverter
) {

    fun convert(from: UserCardDto) =
        CardData(
            id = from.id,
            uid = from.uid,
            trustCardId = from.trustCardId,
            allowedAuthMethods = from.allowedAuthMethods.mapNotNull {
                // Unrecognized auth-method strings convert to null and mapNotNull drops them. The
                // resulting list can therefore be shorter than the DTO's, or empty.
                authMethodConverter.convert(it)
            },
            issuerBank = from.issuerBank,
            cardNetwork = cardNetworkConverter.convert(from.cardNetwork),
            last4Digits = from.last4Digits,
            yaBankData = yaBankConverter.reverse(from.yaBank)
        )
}

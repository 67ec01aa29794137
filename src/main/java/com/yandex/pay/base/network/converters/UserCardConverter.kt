/*
 * Combines stored CardData with per-call context into the UserCard exposed to the rest of the app.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.BankLogo
import com.yandex.pay.base.core.models.cards.CardData
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.core.network.models.cards.CardId

internal class UserCardConverter {

    /**
     * Bundles everything convert needs: the card, the ids of enabled cards and an optional bank
     * logo.
     */
    class Param(
        val card: CardData,
        val enabledCards: Set<CardId>,
        val bankLogo: BankLogo?
    )

    fun convert(from: Param) =
        UserCard(
            id = from.card.id,
            uid = from.card.uid,
            trustCardId = from.card.trustCardId,
            isEnabled = from.card.id in from.enabledCards,
            allowedAuthMethods = from.card.allowedAuthMethods,
            issuerBank = from.card.issuerBank,
            cardNetwork = from.card.cardNetwork,
            last4Digits = from.card.last4Digits,
            bankLogo = from.bankLogo,
            yaBankData = from.card.yaBankData
        )
}

// Stand-in: the pay back end's card identifiers.
package com.yandex.pay.core.network.models.cards

import kotlinx.serialization.Serializable

/** A saved card's id. */
@Serializable
public data class CardId(val value: String)

/** The token of a card-binding purchase. */
@Serializable
public data class PurchaseToken(val value: String)

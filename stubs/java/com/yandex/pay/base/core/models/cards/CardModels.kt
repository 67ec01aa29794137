// Stand-in: the pay SDK's card domain models, with the fields the converters read and write.
package com.yandex.pay.base.core.models.cards

import com.yandex.pay.core.network.models.cards.CardId

/** How a card may be authorised. */
public enum class AuthMethod { PanOnly, CloudToken }

/** Payment network of a card; [stringCode] is its name in the back end's answers. */
public enum class CardNetwork(public val stringCode: String) {
    AMEX("AMEX"),
    DISCOVER("DISCOVER"),
    JCB("JCB"),
    MASTERCARD("MASTERCARD"),
    VISA("VISA"),
    MIR("MIR"),
    UNIONPAY("UNIONPAY"),
    UZCARD("UZCARD"),
    MAESTRO("MAESTRO"),
    VISAELECTRON("VISAELECTRON"),
    HUMOCARD("HUMOCARD"),
    UNKNOWN("UNKNOWN"),
}

/** Issuing bank's logo. */
public data class BankLogo(val shortLogo: Logo) {
    /** Logo image address. */
    public data class Logo(val lightUrl: String?)
}

/** Flags of the pay service's own bank for a card. */
public data class YaBankData(
    val isYaBank: Boolean,
    val isSplit: Boolean,
    val isPlus: Boolean,
    val isOwner: Boolean,
    val isPro: Boolean,
)

/** A saved card as the back end lists it. */
public data class CardData(
    val id: CardId,
    val uid: String?,
    val trustCardId: String?,
    val allowedAuthMethods: List<AuthMethod>,
    val issuerBank: String,
    val cardNetwork: CardNetwork,
    val last4Digits: String,
    val yaBankData: YaBankData,
)

/** A saved card of the user, enabled when the merchant accepts it. */
public data class UserCard(
    val id: CardId,
    val uid: String?,
    val trustCardId: String?,
    val isEnabled: Boolean,
    val allowedAuthMethods: List<AuthMethod>,
    val issuerBank: String,
    val cardNetwork: CardNetwork,
    val last4Digits: String,
    val bankLogo: BankLogo?,
    val yaBankData: YaBankData,
)

/** A card the user typed in to bind. */
public data class NewCard(
    val cardNumber: String,
    val expirationMonth: String,
    val expirationYear: String,
    val cvv: String,
)

/** Where the binding of a new card stands. */
public sealed interface CardBindingState {
    public object NotStarted : CardBindingState
    public object Authorized : CardBindingState
    public object Initial : CardBindingState
    public object Loading : CardBindingState
    public object Success : CardBindingState

    /** The bank or the back end refused the card. */
    public data class Error(val exception: Throwable) : CardBindingState

    /** The bank asks for 3-D Secure at [challengeUrl]. */
    public data class ThreeDSChallenge(val challengeUrl: String, val headers: Map<String, String>) : CardBindingState
}

package org.valtevan.mobileapp.android.network.SSO.response

/** Answer of getCards: the cards linked to the user, or success=false with errorMsg. */
data class GetCardsResponse(
    val success: Boolean,
    val cards: List<CardInfo>,
    val errorMsg: String?
)

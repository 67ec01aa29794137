package org.valtevan.mobileapp.android.network.SSO.response

/** A linked card: its masked number and the gateway token that charges it. */
data class CardInfo(
    val mask: String?,
    val token: String?
)

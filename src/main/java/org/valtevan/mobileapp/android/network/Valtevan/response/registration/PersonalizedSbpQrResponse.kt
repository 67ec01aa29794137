package org.valtevan.mobileapp.android.network.Valtevan.response.registration

/** Answer of POST paymentset/raiffeisensbpqr/android: the SBP link that a bank app opens. */
data class PersonalizedSbpQrResponse(
    val payload: String?
)

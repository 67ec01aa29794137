package org.valtevan.mobileapp.android.network.Valtevan.response.registration

/** Answer of POST paymentset/quasavia: the invoice the gateway charge is made for. */
data class MultiPaymentRegistrationResponse(
    val invoiceId: String?,
    val description: String?
)

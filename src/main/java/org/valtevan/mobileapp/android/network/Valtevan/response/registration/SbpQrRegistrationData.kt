package org.valtevan.mobileapp.android.network.Valtevan.response.registration

/** Body of POST paymentset/raiffeisensbpqr/android: who pays, and for whom. */
data class SbpQrRegistrationData(
    val email: String?,
    val commentAdd: String,
    val donationItems: List<SbpQrDonationItem>,
    val fio: String,
    val subType: String?
)

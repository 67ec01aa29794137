package org.valtevan.mobileapp.android.network.Valtevan.response.registration

/** One donation of an SBP registration; letterId names the child, when there is one. */
data class SbpQrDonationItem(
    val amount: Int,
    val label: String,
    var letterId: Int? = null
)

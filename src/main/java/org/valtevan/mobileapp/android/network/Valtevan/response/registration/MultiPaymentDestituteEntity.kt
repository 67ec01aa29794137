package org.valtevan.mobileapp.android.network.Valtevan.response.registration

/** One child's share of a registration for several children. */
data class MultiPaymentDestituteEntity(
    val amount: Int,
    val label: String,
    val letterId: Int
)

/*
 * A program target shaped like a group letter without notEnoughMoney, with every field nullable.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.donations

data class DonationsTargetsTheProgramResponse (
    val id: Int?,
    val name: String?,
    val value: String?,
    val payPalUrl: String?,
    val qiwiUrl: String?,
    val sbpQrPayload: String?
)

/*
 * Entry in a group's letters list, carrying a value, payment URLs and a QR payload; only
 * notEnoughMoney is non-nullable.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.donations

data class DonationsTargetsTheGroupLetterResponse (
    val id: Int?,
    val name: String?,
    val value: String?,
    val notEnoughMoney: Int,
    val payPalUrl: String?,
    val qiwiUrl: String?,
    val sbpQrPayload: String?
)

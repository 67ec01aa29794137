/*
 * The single top target, holding a name, a value and a QR payload, all nullable.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.donations

data class DonationsTargetsTopResponse(
    val name: String?,
    val value: String?,
    val sbpQrPayload: String?
)

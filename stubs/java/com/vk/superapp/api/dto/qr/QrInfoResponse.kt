// Stand-in for the VK SDK's answer about a sign-in waiting for confirmation on this device.
package com.vk.superapp.api.dto.qr

/**
 * A sign-in [authId] started elsewhere (a QR code, the mobile site) that this device's user is asked
 * to confirm: the account, the scopes asked for, and where the sign-in comes from.
 */
data class QrInfoResponse(
    val authId: String,
    val userName: String?,
    val userPhone: String?,
    val userAvatar: String?,
    val scopes: List<String>,
    val domain: String?,
    val browserName: String?,
    val ipAddress: String = "",
    val locationName: String = "",
    val mapUrl: String = "",
    val appId: String = "",
)

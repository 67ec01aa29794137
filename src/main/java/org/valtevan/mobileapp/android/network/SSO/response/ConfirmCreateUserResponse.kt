package org.valtevan.mobileapp.android.network.SSO.response

/** Answer of confirmUser: the confirmed user's public token, or success=false with errorMsg. */
data class ConfirmCreateUserResponse(
    val success: Boolean,
    var public_token: String?,
    val errorMsg: String?
)

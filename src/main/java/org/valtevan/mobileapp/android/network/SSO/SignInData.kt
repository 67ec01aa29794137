package org.valtevan.mobileapp.android.network.SSO

/**
 * Данные о юзере
 */
data class SignInData(
    val email: String? = null,
    val idToken: String,
    val accessToken: String = "",
    val clientId: String = "",
    val provider: String,
    val firstName: String = "",
    val lastName: String = "",
    val vkidUuid: String,
    val vkidSilentToken: String,
    val vkidAppPlatform: String = ""
) {
    /**
     * Keys are the form field names sent to signIn. Defaulted empty strings are still sent. A null
     * email is left out, since field maps reject null values.
     */
    fun toMap(): Map<String, String?> {
        return mapOf(
            "email" to this.email,
            "idToken" to this.idToken,
            "accessToken" to this.accessToken,
            "clientId" to this.clientId,
            "provider" to this.provider,
            "firstName" to this.firstName,
            "lastName" to this.lastName,
            "vkidUuid" to this.vkidUuid,
            "vkidSilentToken" to this.vkidSilentToken,
            "vkidAppPlatform" to this.vkidAppPlatform,
        ).filterValues { it != null }
    }
}

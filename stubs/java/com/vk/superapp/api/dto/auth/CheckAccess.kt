// Stand-ins for the VK SDK's access-check API data.
package com.vk.superapp.api.dto.auth

/** The factor by which access is checked. */
enum class InitPasswordCheckAccessFactor { SMS_CODE }

/** A passed access check: the token that proves it. */
data class CheckAccessResponse(val accessToken: String)

/** What the access check asks first ([accessFactor]) and, after a password, second ([accessFactor2]). */
data class InitPasswordCheckResponse(val accessFactor: AccessFactor, val accessFactor2: AccessFactor2? = null) {
    enum class AccessFactor { PASSWORD, SMS_CODE }
    enum class AccessFactor2 { SMS_CODE }
}

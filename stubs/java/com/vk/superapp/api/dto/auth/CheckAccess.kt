// Stand-ins for the VK SDK's access-check API data.
package com.vk.superapp.api.dto.auth

/** The factor by which access is checked. */
enum class InitPasswordCheckAccessFactor { SMS_CODE }

/** A passed access check: the token that proves it. */
data class CheckAccessResponse(val accessToken: String)

// Stand-in for the VK super-app kit's stored sign-in data.
package com.vk.superapp.bridges.dto

import com.vk.dto.common.id.UserId

/** The signed-in user's access token and when it was made. */
data class AuthData(
    val accessToken: String?,
    val userId: UserId,
    val secret: String?,
    val expiresInSec: Int,
    val createdMs: Long,
)

/** Why an account is deactivated. */
data class DeactivatedInfo(val reason: String)

// Stand-in for the VK SDK's sign-in result.
package com.vk.auth.api.models

import com.vk.dto.common.id.UserId

/** A finished VK sign-in: the access token and the user it belongs to. */
data class AuthResult(
    val accessToken: String,
    val secret: String?,
    val uid: UserId,
)

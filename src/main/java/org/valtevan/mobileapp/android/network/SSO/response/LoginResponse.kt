package org.valtevan.mobileapp.android.network.SSO.response

import com.vk.dto.common.id.UserId

/**
 * Answer of the sign-in server's login and signIn: the user's profile and public token, or
 * success=false with errorMsg. The vkid fields come back for a VK sign-in.
 */
data class LoginResponse(
    val success: Boolean,
    val errorMsg: String?,
    val email: String?,
    val first_name: String?,
    val login: String?,
    val public_token: String?,
    val confirmationMailSent: Boolean?,
    val vkidAccessToken: String?,
    val vkidUserId: UserId
)

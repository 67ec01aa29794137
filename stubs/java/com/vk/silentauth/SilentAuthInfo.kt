// Stand-in for the VK SDK's silent sign-in account (an account another VK app on the device offers).
package com.vk.silentauth

import com.vk.dto.common.id.UserId

/** An account offered for one-tap sign-in, with its silent token. */
data class SilentAuthInfo(
    val userId: UserId,
    val uuid: String,
    val token: String,
    val firstName: String,
    val lastName: String,
    val phone: String? = null,
    val photo100: String? = null,
    val photo200: String? = null,
)

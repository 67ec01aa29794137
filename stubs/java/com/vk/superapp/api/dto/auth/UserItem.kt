// Stand-in for the VK SDK's saved account as the account carousel shows it.
package com.vk.superapp.api.dto.auth

import com.vk.api.sdk.auth.AccountProfileType
import com.vk.dto.common.id.UserId

/** A VK account saved on this device: [exchangeToken] signs it in again without a password. */
data class UserItem(
    val userId: UserId,
    val exchangeToken: String,
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val email: String?,
    val avatar: String?,
    val notificationsCount: Int,
    val profileType: AccountProfileType
)

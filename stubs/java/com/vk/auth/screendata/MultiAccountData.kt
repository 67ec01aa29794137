// Stand-in for the VK SDK's data of the accounts already signed in on this device (multi-account).
package com.vk.auth.screendata

import com.vk.dto.common.id.UserId

/** The accounts already signed in side by side ([usersInMultiAccount]); the carousel leaves them out. */
data class MultiAccountData(val usersInMultiAccount: List<UserId>) {
    companion object {
        val EMPTY = MultiAccountData(emptyList())
    }
}

/*
 * Holds a user's identity and profile fields; only userId is public, and every field except userId
 * and profileType may be null.
 */
package com.vk.superapp.sessionmanagment.api.domain

import com.vk.api.sdk.auth.AccountProfileType
import com.vk.dto.common.id.UserId

data class UserData(
    val userId: UserId,
    private val firstName: String?,
    private val lastName: String?,
    private val email: String?,
    private val phone: String?,
    private val avatar: String?,
    private val profileType: AccountProfileType,
) {

    companion object {
        /**
         * Default user: the default id, every optional field null and a NORMAL profile type, as
         * used by the empty authorized session.
         */
        val EMPTY = UserData(
            userId = UserId.DEFAULT,
            firstName = null,
            lastName = null,
            email = null,
            phone = null,
            avatar = null,
            profileType = AccountProfileType.NORMAL
        )
    }
}

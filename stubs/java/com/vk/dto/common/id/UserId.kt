/*
 * Stand-in for the VK SDK's user id type (the SDK is a sign-in service that no registry serves).
 */
package com.vk.dto.common.id

/** A VK user's numeric id. */
data class UserId(val value: Long) {
    companion object {
        @JvmField
        val DEFAULT = UserId(0)
    }
}

/*
 * Bundles multi-account settings; only maxUsers is public, while the flag lambdas and the updater
 * stay private.
 */
package com.vk.superapp.multiaccount.api

data class MultiAccountConfig(
    private val isActiveUserPushesOnly: () -> Boolean,
    val maxUsers: Int,
    private val multiAccountInfoUpdater: MultiAccountInfoUpdater,
    private val interruptibleScheduler: () -> Boolean
) {
    companion object {
        /**
         * At most three users, and both flags return false.
         */
        val DEFAULT: MultiAccountConfig = MultiAccountConfig(
            isActiveUserPushesOnly = { false },
            maxUsers = 3,
            multiAccountInfoUpdater = MultiAccountInfoUpdater(),
            interruptibleScheduler = { false }
        )
    }
}

// Stand-in for the VK SDK's API error helpers.
package com.vk.auth.utils

import com.vk.api.sdk.exceptions.VKApiExecutionException

/** Too many requests (API error 9). */
fun VKApiExecutionException.isFloodError(): Boolean = code == 9

/** The account has no way left to confirm a sign-in (API error 1113). */
fun VKApiExecutionException.isNoAvailableValidateWays(): Boolean = code == NO_AVAILABLE_VALIDATE_WAYS

/** The API error code of an account with no way left to confirm a sign-in. */
const val NO_AVAILABLE_VALIDATE_WAYS = 1113

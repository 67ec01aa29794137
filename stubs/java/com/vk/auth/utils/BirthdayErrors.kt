// Stand-in for the VK SDK's helpers that read the API's refusal of a sign-up birthday.
package com.vk.auth.utils

import com.vk.api.sdk.exceptions.VKApiExecutionException

/** Subcodes of the API's invalid-parameter error (100) refusing a birthday for the user's age. */
const val BIRTHDAY_TOO_YOUNG = 1
const val BIRTHDAY_TOO_OLD = 2

/** The API refused a birthday as too far back. */
fun Throwable.isTooOldError(): Boolean = this is VKApiExecutionException && code == 100 && subcode == BIRTHDAY_TOO_OLD

/** The API refused a birthday as too recent for the service. */
fun Throwable.isTooYoungError(): Boolean = this is VKApiExecutionException && code == 100 && subcode == BIRTHDAY_TOO_YOUNG

// Stand-in for the VK SDK's reading of a raw API error refusing a sign-up birthday.
package com.vk.auth.commonerror.error.api

import com.vk.auth.utils.BIRTHDAY_TOO_OLD
import com.vk.auth.utils.BIRTHDAY_TOO_YOUNG

/** The API refused a birthday as too far back. */
fun VkRawError.isTooOldError(): Boolean = code == 100 && subcode == BIRTHDAY_TOO_OLD

/** The API refused a birthday as too recent for the service. */
fun VkRawError.isTooYoungError(): Boolean = code == 100 && subcode == BIRTHDAY_TOO_YOUNG

// Stand-in for the VK SDK's API error helpers.
package com.vk.auth.utils

import com.vk.api.sdk.exceptions.VKApiExecutionException

/** Too many requests (API error 9). */
fun VKApiExecutionException.isFloodError(): Boolean = code == 9

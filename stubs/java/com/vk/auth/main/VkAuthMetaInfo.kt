// Stand-in for the VK SDK's sign-in meta data.
package com.vk.auth.main

/** Where a sign-in started. */
data class VkAuthMetaInfo(val source: SilentAuthSource = SilentAuthSource.UNKNOWN)

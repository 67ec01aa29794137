// Stand-in for the VK SDK's pages of the account passport.
package com.vk.auth.utils

/** A page of the account passport. */
enum class VkPassportPage { PAGE_SECURITY }

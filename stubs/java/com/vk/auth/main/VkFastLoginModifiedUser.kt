// Stand-in for the VK SDK's one-tap account with fields the user changed before signing in.
package com.vk.auth.main

import com.vk.silentauth.SilentAuthInfo

/** The offered account as the user changed it on the one-tap screen. */
class VkFastLoginModifiedUser(val info: SilentAuthInfo, val firstName: String?, val lastName: String?)

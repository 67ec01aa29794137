// Stand-in for the VK SDK's contract of what opens the sign-in after a phone confirmation request.
package com.vk.auth.validation

import com.vk.auth.VkValidatePhoneRouterInfo

/** Opens the code check (and then the sign-in) for [VkValidatePhoneRouterInfo]. */
interface AuthAfterPhoneConfirmation {
    fun openAuthAfterPhoneConfirmation(data: VkValidatePhoneRouterInfo)
}

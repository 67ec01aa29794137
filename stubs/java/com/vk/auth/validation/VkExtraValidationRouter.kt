// Stand-in for the VK SDK's router of the phone validation offer's other ways: another phone or entering one.
package com.vk.auth.validation

/** Opens the screens the phone validation offer leads to besides confirming. */
interface VkExtraValidationRouter {
    /** The account settings where the phone is changed. */
    fun openChangePhone(info: VkChangePhoneRouterInfo)

    /** The screen where a phone is entered for the validation [info]. */
    fun openEnterPhone(info: VkValidateRouterInfo.EnterPhone)
}

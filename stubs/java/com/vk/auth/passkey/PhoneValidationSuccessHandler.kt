// Stand-in for the VK SDK's handler of a phone code sent from the passkey check (its "another way"):
// opens the code check through the presenter's phone-validation router.
package com.vk.auth.passkey

import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

/** Opens the code check for [info]'s login once the code to its phone went out. */
internal class PhoneValidationSuccessHandler(
    private val presenter: PasskeyCheckPresenter,
    private val info: PasskeyCheckInfo,
) : (VkAuthValidatePhoneResult) -> Unit {
    override fun invoke(result: VkAuthValidatePhoneResult) {
        if (info.isLoginPhone) {
            presenter.validatePhoneRouter.openValidatePhone(login = info.login, validatePhoneResult = result)
        } else {
            presenter.validatePhoneRouter.openValidatePhoneByLogin(login = info.login, validatePhoneResult = result)
        }
    }
}

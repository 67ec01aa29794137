// Stand-in for the VK SDK's manager that runs a phone validation a sign-in asked for.
package com.vk.auth.internal

import androidx.fragment.app.FragmentActivity
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.validation.VkValidatePhoneInfo
import com.vk.auth.validation.fullscreen.offer.PhoneValidationOfferFragment

/** Opens the phone validation offer on the sign-in host, which asks the server what to validate. */
class PhoneValidationManager {
    fun verifyUserPhone(activity: FragmentActivity, info: VkValidatePhoneInfo, showProgress: Boolean, notifyUser: Boolean) {
        val offer = PhoneValidationOfferFragment().apply { arguments = PhoneValidationOfferFragment.createArgsForCheck(info.isAuth) }
        (activity as? DefaultAuthActivity)?.open(offer) ?: DefaultAuthActivity.open(activity, offer)
    }
}

// Stand-in for the VK SDK's verification flow sent as a funnel field.
package com.vk.auth.verification.base.stats

import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem

/** Which flow a verification belongs to: sign-in or sign-up. */
enum class VerificationStatFlow : StatRegistrationField {
    AUTH, REGISTRATION;

    override fun toRegistrationField() =
        RegistrationFieldItem(name = RegistrationFieldItem.Name.VERIFICATION_FLOW, value = name.lowercase())
}

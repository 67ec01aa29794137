// Stand-in for the VK SDK's answer of auth.validatePhoneCheck.
package com.vk.superapp.api.dto.auth

import com.vk.auth.validation.internal.PhoneValidationContract.SkipBehaviour

/** What the server asks about the account's phone: [type], the validation session [sid] and the masked phone. */
data class VkAuthValidatePhoneCheckResponse(
    val type: Type,
    val sid: String,
    val phoneMask: String?,
    val isAuth: Boolean,
    val skipBehaviour: SkipBehaviour = SkipBehaviour.NOTHING,
    val accessTokenForLk: String? = null
) {
    enum class Type { SKIP, INSTANT, PHONE_REQUIRED, CONFIRM, UNKNOWN }
}

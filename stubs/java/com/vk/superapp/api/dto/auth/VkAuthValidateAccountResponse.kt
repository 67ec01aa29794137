// Stand-in for the VK SDK's answer of auth.validateAccount: whether the login is a phone and how its sign-in goes on.
package com.vk.superapp.api.dto.auth

import com.vk.auth.screendata.LibverifyScreenData

/**
 * The answer for a login: [isPhone], the session [sid], the sign-in steps the account offers in
 * order ([flows]) and, when the server picks the next verification itself, [nextStep].
 */
data class VkAuthValidateAccountResponse(
    val isPhone: Boolean,
    val sid: String,
    val flows: List<ValidateAccountFlow>,
    val nextStep: NextStep? = null
) {
    /** One sign-in step; the NEED_* lists are the step lists the server answers for an account. */
    enum class ValidateAccountFlow {
        PASSKEY, PASSWORD, VALIDATION, REGISTRATION;

        companion object {
            val NEED_REGISTRATION = listOf(REGISTRATION)
            val NEED_PASSWORD = listOf(PASSWORD)
            val NEED_VALIDATION = listOf(VALIDATION)
            val NEED_PASSWORD_AND_VALIDATION = listOf(PASSWORD, VALIDATION)
        }
    }

    /** The verification the server chose: its method's API name, libverify's ids and whether others exist. */
    data class NextStep(
        val verificationMethod: String?,
        val hasAnotherVerificationMethods: Boolean,
        val externalId: String? = null,
        val factorsNumber: LibverifyScreenData.MethodSelectorAuth.FactorsNumber? = null
    )
}

// Stand-in for the VK SDK's answer to a confirmed sign-up code.
package com.vk.superapp.api.dto.auth

/** The confirmed sign-up session and its parameters. */
data class VkAuthConfirmResponse(val sid: String, val signUpParams: SignUpParams = SignUpParams())

/** Sign-up rules the server sets. */
data class SignUpParams(val passwordMinLength: Int = 6)

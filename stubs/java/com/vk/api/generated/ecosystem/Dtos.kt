// Stand-ins for the VK API's generated ecosystem DTOs (parse targets and parameter types).
package com.vk.api.generated.ecosystem.dto

/** A VK API answer. */
class EcosystemCheckOtpResponseDto

/** A VK API answer. */
class EcosystemGetVerificationMethodsResponseDto

/** A VK API answer. */
class EcosystemSendOtpResponseDto

/** A VK API value. */
enum class EcosystemCheckOtpVerificationMethodDto(val value: String) {
    SMS("sms"),
    PUSH("push"),
    EMAIL("email"),
    CALLRESET("callreset"),
    CODEGEN("codegen"),
    RESERVE_CODE("reserve_code")
}

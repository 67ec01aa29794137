// Stand-ins for the VK API's generated base DTOs (parse targets and parameter types).
package com.vk.api.generated.base.dto

/** A VK API answer. */
class BaseOkResponseDto

/** A VK API value. */
enum class BaseBoolIntDto(val value: String) {
    NO("0"),
    YES("1")
}

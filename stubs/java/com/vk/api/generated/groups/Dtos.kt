// Stand-ins for the VK API's generated groups DTOs (parse targets and parameter types).
package com.vk.api.generated.groups.dto

/** A VK API answer. */
class GroupsGetByIdObjectResponseDto

/** A VK API value. */
enum class GroupsFieldsDto(val value: String) {
    NAME("name"),
    PHOTO_100("photo_100"),
    PHOTO_200("photo_200")
}

// Stand-ins for the VK API's generated apps DTOs (parse targets and parameter types).
package com.vk.api.generated.apps.dto

/** A VK API answer. */
class AppsActionBannerDto

/** A VK API answer. */
class AppsCheckInviteFriendResponseDto

/** A VK API answer. */
class AppsIsNotificationsAllowedResponseDto

/** A VK API answer. */
class AppsStartCallResponseDto

/** A VK API value. */
enum class AppsInviteFriendActivityDto(val value: String) {
    INVITE("invite"),
    REQUEST("request")
}

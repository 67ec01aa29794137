// Stand-in for the VK API SDK's account profile type.
package com.vk.api.sdk.auth

/** Kind of a VK account. */
enum class AccountProfileType { NORMAL, EDU }

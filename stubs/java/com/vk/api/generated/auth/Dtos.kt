// Stand-ins for the VK API's generated auth DTOs (parse targets and parameter types).
package com.vk.api.generated.auth.dto

/** A VK API answer. */
class AuthCheckAccessResponseDto

/** A VK API answer. */
class AuthExchangeTokenInfoDto

/** A VK API answer. */
class AuthGetExchangeTokenResponseDto

/** A VK API answer. */
class AuthInitPasswordCheckResponseDto

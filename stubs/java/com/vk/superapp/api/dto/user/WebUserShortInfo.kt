// Stand-in for the VK super-app API's short user profile.
package com.vk.superapp.api.dto.user

import com.vk.dto.common.id.UserId

/** A user's id and name as the users section returns them. */
data class WebUserShortInfo(val id: UserId, val firstName: String, val lastName: String)

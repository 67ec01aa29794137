// Stand-in for the VK super-app API's short community info.
package com.vk.superapp.api.dto.group

/** A community: its id and name. */
data class WebGroupShortInfo(val id: Long, val name: String)

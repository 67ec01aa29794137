// Stand-in for the VK SDK's answer on creating a VK Mail address.
package com.vk.superapp.api.dto.email

/** Whether the address can be (or was) created, the reason when not, and free names to suggest. */
data class EmailCreationResponse(val isSucceed: Boolean, val reason: String?, val suggestions: List<String>)

// Stand-in for the VK SDK's scope (access right) an app asks a user for.
package com.vk.superapp.api.dto.auth

/** A scope: what it is called and what it lets the app do. */
data class VkAuthAppScope(val title: String, val description: String?)

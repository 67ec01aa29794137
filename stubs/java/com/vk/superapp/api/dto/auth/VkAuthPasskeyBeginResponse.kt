// Stand-in for the VK SDK's answer to the start of a passkey sign-in.
package com.vk.superapp.api.dto.auth

/** The request the device's passkey prompt is asked to sign ([passkeyData], JSON). */
data class VkAuthPasskeyBeginResponse(val passkeyData: String)

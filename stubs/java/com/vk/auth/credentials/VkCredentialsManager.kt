// Stand-in for the VK SDK's manager of the sign-in credentials the device keeps (a password manager).
package com.vk.auth.credentials

import com.vk.superapp.api.dto.auth.VkAuthCredentials

/** The device's saved sign-in credentials. */
interface VkCredentialsManager {
    /** Forgets [credentials] (the server refused them). */
    fun delete(credentials: VkAuthCredentials)
}

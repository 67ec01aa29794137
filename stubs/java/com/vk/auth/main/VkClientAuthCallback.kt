// Stand-in for the VK SDK's sign-in listener.
package com.vk.auth.main

import com.vk.auth.api.models.AuthResult

/** Told of sign-in events; each has a no-op default. */
interface VkClientAuthCallback {
    fun onAuth(authResult: AuthResult) {}
}

// Stand-in for the VK SDK's client sign-in library: keeps the listeners and tells them of results.
package com.vk.auth.main

import com.vk.auth.api.models.AuthResult
import java.util.concurrent.CopyOnWriteArrayList

/** The host's entry to VK sign-in: listeners are added here and told of each finished sign-in. */
object VkClientAuthLib {
    private val callbacks = CopyOnWriteArrayList<VkClientAuthCallback>()

    @JvmStatic
    fun addAuthCallback(callback: VkClientAuthCallback) {
        callbacks.addIfAbsent(callback)
    }

    @JvmStatic
    fun removeAuthCallback(callback: VkClientAuthCallback) {
        callbacks.remove(callback)
    }

    /** Runs [action] for every listener. */
    fun forEachCallback(action: (VkClientAuthCallback) -> Unit) = callbacks.forEach(action)

    /** Tells every listener of a finished sign-in. */
    fun onAuth(authResult: AuthResult) = forEachCallback { it.onAuth(authResult) }
}

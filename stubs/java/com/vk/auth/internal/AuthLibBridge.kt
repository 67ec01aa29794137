// Stand-in for the VK SDK's bridge to the sign-in library's setup.
package com.vk.auth.internal

import android.content.Context
import com.vk.superapp.SuperappKit

/** The sign-in library's setup as the screens read it. */
object AuthLibBridge {
    val appContext: Context get() = SuperappKit.config!!.context

    /** Whether the host set up passkey sign-in (the host here does not). */
    @Volatile
    var passkeyConfigured = false

    fun isPasskeyConfigured(): Boolean = passkeyConfigured
}

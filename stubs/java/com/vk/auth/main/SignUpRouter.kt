// Stand-in for the VK SDK's sign-up router contract: the screens a sign-up step moves to.
package com.vk.auth.main

/** Opens the next screen of a sign-up. */
interface SignUpRouter {
    fun openEnterPhone()
    fun openSupport(reason: SupportReason)
}

/** Why the user is sent to support. */
sealed class SupportReason {
    /** The phone is already bound to another account. */
    data class AlreadyUsedPhone(val isAuth: Boolean, val phone: String) : SupportReason()
}

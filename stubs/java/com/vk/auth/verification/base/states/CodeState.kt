// Stand-in for the VK SDK's code-check states.
package com.vk.auth.verification.base.states

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where a code check stands; [prev] is the state it came from. */
sealed class CodeState : Parcelable {
    var prevState: CodeState? = null

    fun prev(): CodeState? = prevState

    /** Waiting for the code sent by e-mail. */
    @Parcelize
    class EmailWait : CodeState()

    /** Waiting for the access-check code sent at [sentAt]; a new one may be asked after [delay] ms. */
    @Parcelize
    class CheckAccess(val sentAt: Long = 0L, val delay: Long = DEFAULT_DELAY) : CodeState()

    companion object {
        const val DEFAULT_DELAY = 60_000L
    }
}

// Stand-in for the VK SDK's code-check states.
package com.vk.auth.verification.base.states

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Any state a code-check screen can show. */
abstract class BaseCodeState : Parcelable

/** Where a code check stands; [prev] is the state it came from. */
sealed class CodeState : BaseCodeState() {
    var prevState: CodeState? = null

    fun prev(): CodeState? = prevState

    /** Waiting for a code sent at [sentAt]; a new one may be asked after [delay] ms; the code has [codeLength] digits. */
    abstract class Wait(val sentAt: Long, val delay: Long, val codeLength: Int) : CodeState()

    /** Waiting for the SMS code. */
    @Parcelize
    class SmsWait(private val time: Long = 0L, private val wait: Long = DEFAULT_DELAY, val length: Int = DEFAULT_LENGTH) :
        Wait(time, wait, length)

    /** Waiting for the call whose last [digitsCount] digits of the caller's number are the code. */
    @Parcelize
    class CallResetWait(private val time: Long = 0L, private val wait: Long = DEFAULT_DELAY, val digitsCount: Int = 4) :
        Wait(time, wait, digitsCount)

    /** Waiting for a call from the number [callerPhoneMask]. */
    @Parcelize
    class CallResetWithPhoneWait(val callerPhoneMask: String, private val time: Long = 0L, private val wait: Long = DEFAULT_DELAY) :
        Wait(time, wait, DEFAULT_LENGTH)

    /** Waiting for the code shown in a push. */
    @Parcelize
    class PushWait(private val time: Long = 0L, private val wait: Long = DEFAULT_DELAY, val length: Int = DEFAULT_LENGTH) :
        Wait(time, wait, length)

    /** Waiting for the code of the authenticator app. */
    @Parcelize
    class AppWait(private val time: Long = 0L, val length: Int = DEFAULT_LENGTH) : Wait(time, DEFAULT_DELAY, length)

    /** Waiting for the code read out in a voice call. */
    @Parcelize
    class VoiceCallWait(private val time: Long = 0L, private val wait: Long = DEFAULT_DELAY, val length: Int = DEFAULT_LENGTH) :
        Wait(time, wait, length)

    /** Waiting for the code sent by e-mail to [emailMask]. */
    @Parcelize
    class EmailWait(val emailMask: String = "") : CodeState()

    /** Waiting for the access-check code sent at [sentAt]; a new one may be asked after [delay] ms. */
    @Parcelize
    class CheckAccess(val sentAt: Long = 0L, val delay: Long = DEFAULT_DELAY) : CodeState()

    /** The account is checked with a passkey; [isUniqueFactor] when it is the only factor. */
    @Parcelize
    class Passkey(val isUniqueFactor: Boolean) : CodeState()

    companion object {
        const val DEFAULT_DELAY = 60_000L
        const val DEFAULT_LENGTH = 6
    }
}

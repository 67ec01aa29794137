// Stand-in for the VK SDK's sign-up router contract: the screens a sign-up step moves to.
package com.vk.auth.main

import androidx.fragment.app.Fragment
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.api.states.VkAuthState

/**
 * Opens the next screen of a sign-up. Screens a router does not show are ignored by default;
 * [DefaultAuthRouter] puts them on the auth host activity.
 */
interface SignUpRouter {
    fun openEnterPhone()
    fun openSupport(reason: SupportReason)

    /** Phone entry for the validation session [sid]. */
    fun openEnterPhone(sid: String?) {}

    /** Phone entry while signing in [authState] needs a phone bound in [sid]. */
    fun openEnterPhone(authState: VkAuthState, sid: String) {}

    /** The code check of [codeState] for the phone [phoneMask] in the validation session [sid]. */
    fun openBaseCheck(
        authState: VkAuthState?,
        phoneMask: String,
        sid: String,
        codeState: CodeState,
        isLoginPhone: Boolean,
        deviceName: String = "",
    ) {}

    /** The profile entry (names, gender, birthday) of the sign-up whose phone is confirmed. */
    fun openEnterProfile() {}

    /** A check the server runs on the web page [redirectUrl]. */
    fun openUrlCheck(authState: VkAuthState, redirectUrl: String) {}

    /** Confirms the phone [phoneMask] of an external-service sign-in. */
    fun openOAuthPhoneConfirmation(phoneMask: String, sid: String) {}

    /** The libverify code check. */
    fun openLibVerifyCheck(data: LibverifyScreenData) {}

    /** Access restore for [reason]. */
    fun openRestore(reason: RestoreReason) {}

    /** The avatar picker, answering [fragment] with [requestCode]. */
    fun openAvatarPicker(fragment: Fragment, requestCode: Int, hasAvatar: Boolean) {}
}

/** Why the user is sent to support. */
sealed class SupportReason {
    /** The phone is already bound to another account. */
    data class AlreadyUsedPhone(val isAuth: Boolean, val phone: String) : SupportReason()
}

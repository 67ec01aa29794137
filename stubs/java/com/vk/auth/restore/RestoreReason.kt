// Stand-in for the VK SDK's reasons to open access restore.
package com.vk.auth.restore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Why access restore is opened, with what it needs. */
sealed class RestoreReason : Parcelable {
    /** The user forgot the password of [login] (in the sign-up session [signUpSid]); [nextScreen] follows. */
    @Parcelize
    data class ForgetPassword(val login: String?, val signUpSid: String?, val nextScreen: RestoreNavValue?) : RestoreReason()

    /** The user picks the primary factor of [login] anew. */
    @Parcelize
    data class PrimaryFactorChoice(val login: String?) : RestoreReason()

    /** The passkey of [login] cannot be used. */
    @Parcelize
    data class PasskeyIsUnavailable(val login: String?) : RestoreReason()

    /** [login] has no verification method left. */
    @Parcelize
    data class NoAvailableVerificationMethodsError(val login: String?) : RestoreReason()

    /** The owner must cancel the restore request [restoreRequestId] ([restoreHash]). */
    @Parcelize
    data class CancelByOwner(val restoreRequestId: String?, val restoreHash: String?) : RestoreReason()
}

/** Where the user goes after restore. */
enum class RestoreNavValue { AUTH_SCREEN }

// Stand-in for the VK SDK's data of a verification screen.
package com.vk.auth.screendata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What is verified and how it is shown masked. */
sealed class VerificationScreenData : Parcelable {
    abstract val maskedData: String

    /** An e-mail address. */
    @Parcelize
    data class Email(val login: String, override val maskedData: String) : VerificationScreenData()
}

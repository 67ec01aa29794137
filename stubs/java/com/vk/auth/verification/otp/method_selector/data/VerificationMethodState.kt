// Stand-in for the VK SDK's chosen verification method of the OTP method-selector screen.
package com.vk.auth.verification.otp.method_selector.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The way the OTP screen sends its code first ([type]). */
@Parcelize
data class VerificationMethodState(val type: VerificationMethodTypes) : Parcelable

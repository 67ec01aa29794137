// Stand-in for the VK SDK's method-list click contract.
package com.vk.auth.verification.method_selection.api

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

/** Clicks on the verification-method list. */
interface MethodSelectorCallback {
    fun onRestoreClick()
    fun onTypeClick(type: VerificationMethodTypes)
}

/** Told when the method list could not be loaded. */
fun interface MethodSelectorErrorCallback {
    fun onError()
}

/** What the method list is opened for: the session [sid], the masked phone or login, the method in use. */
@kotlinx.parcelize.Parcelize
data class MethodSelectorAdditionalData(
    val sid: String,
    val maskedPhone: String?,
    val currentMethod: VerificationMethodTypes?,
) : android.os.Parcelable

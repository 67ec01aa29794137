// Stand-in for the VK SDK's method-list click contract.
package com.vk.auth.verification.method_selection.api

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

/** Clicks on the verification-method list. */
interface MethodSelectorCallback {
    fun onRestoreClick()
    fun onTypeClick(type: VerificationMethodTypes)
}

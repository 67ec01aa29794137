/*
 * Adapts two lambdas to MethodSelectorCallback, so a caller can handle restore-access and
 * verification-type clicks without a subclass; each override only forwards to its lambda.
 */
package com.vk.auth.verification.method_selection.api

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

class MethodSelectorCallbackImpl(
    private val onVerificationTypeClick: (VerificationMethodTypes) -> Unit,
    private val onRestoreAccessClick: () -> Unit
) : MethodSelectorCallback {

    override fun onRestoreClick() {
        onRestoreAccessClick.invoke()
    }

    override fun onTypeClick(type: VerificationMethodTypes) {
        onVerificationTypeClick.invoke(type)
    }

}

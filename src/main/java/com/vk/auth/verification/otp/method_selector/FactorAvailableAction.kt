/*
 * Adapts a funnel method selector into a no-argument function that calls its onFactorAvailable
 * when invoked.
 */
package com.vk.auth.verification.otp.method_selector

import com.vk.registration.funnels.RegistrationFunnel

private class FactorAvailableAction(private val selector: RegistrationFunnel.MethodSelector) : () -> Unit {

    override fun invoke() {
        selector.onFactorAvailable()
    }

}

/*
 * Passes each successful AuthResult on to the silent auth handler's callback through onSuccess.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.api.models.AuthResult

internal class FastLoginSilentAuthSuccessAction(
    private val handler: VkSilentAuthHandler,
) : Function1<AuthResult, Unit> {
    override fun invoke(result: AuthResult) {
        handler.callback.onSuccess(result)
    }
}

/*
 * Reports an auth process error to the silent auth handler's callback when invoked.
 */
package com.vk.auth.ui.fastlogin

internal class FastLoginSilentAuthProcessErrorAction(
    private val handler: VkSilentAuthHandler,
) : Function0<Unit> {
    override fun invoke() {
        handler.callback.onAuthProcessError()
    }
}

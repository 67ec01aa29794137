/*
 * Starts authorization in the background when HiddenConfig carries an OAuth token, wrapping it in
 * OAuthToken for the auth facade.
 */
package com.yandex.pay.token.domain.usecases.auth

import com.yandex.pay.core.network.auth.repositories.IAuthFacade
import com.yandex.pay.core.network.models.auth.OAuthToken
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.token.HiddenConfig
import kotlinx.coroutines.launch

internal class InitialAuthHandler(
    private val coroutineScopes: CoroutineScopes,
    private val hiddenConfig: HiddenConfig?,
    private val authFacade: IAuthFacade,
) {
    fun handleInitialAuth() {
        // Launched in appScope without awaiting, so the call returns at once; with no config or
        // token the coroutine does nothing.
        coroutineScopes.appScope.launch {
            hiddenConfig?.oAuthToken?.let { authToken ->
                authFacade.authorize(OAuthToken(authToken))
            }
        }
    }
}

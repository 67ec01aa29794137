// Stand-in: holds the session's sign-in token in memory.
package com.yandex.pay.core.network.auth.repositories

import com.yandex.pay.core.network.models.auth.OAuthToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the session's sign-in token; the session starts signed out. */
public class AuthFacade : IAuthFacade {
    private val state = MutableStateFlow<IAuthFacade.TokenState>(IAuthFacade.TokenState.Empty)
    override val tokenState: StateFlow<IAuthFacade.TokenState> = state

    public var token: OAuthToken? = null
        private set

    override suspend fun authorize(token: OAuthToken) {
        this.token = token
        state.value = IAuthFacade.TokenState.Authorized
    }
}

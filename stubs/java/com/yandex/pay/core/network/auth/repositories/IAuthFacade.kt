// Stand-in: the pay SDK's sign-in token holder contract.
package com.yandex.pay.core.network.auth.repositories

import com.yandex.pay.core.network.models.auth.OAuthToken
import kotlinx.coroutines.flow.Flow

/** Holds the user's sign-in token and reports its changes. */
public interface IAuthFacade {
    public val tokenState: Flow<TokenState>

    public suspend fun authorize(token: OAuthToken)

    /** Whether a token is held. */
    public sealed interface TokenState {
        public object Authorized : TokenState
        public object Empty : TokenState
    }
}

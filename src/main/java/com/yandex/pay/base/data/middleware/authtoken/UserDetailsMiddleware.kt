/*
 * Mirrors the auth token into the user-details store. An authorized token triggers a details
 * request, and an empty token clears the details. Both branches end in one reduce call, so the
 * store is overwritten on every emission, with null meaning no details.
 */
package com.yandex.pay.base.data.middleware.authtoken

import com.yandex.pay.base.core.models.user.UserDetails
import com.yandex.pay.base.core.repositories.user.UserDetailsRepository
import com.yandex.pay.base.core.usecases.network.user.RequestUserDetailsUseCase
import com.yandex.pay.base.data.middleware.Middleware
import com.yandex.pay.core.network.auth.repositories.IAuthFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

public class UserDetailsMiddleware(
    private val authFacade: IAuthFacade,
    private val userDetailsRepository: UserDetailsRepository,
    private val getUserDetailsUseCase: RequestUserDetailsUseCase,
) : Middleware {

    /**
     * The request suspends the collector, so a later token state is handled only after the request
     * returns.
     */
    override fun bindOnScope(scope: CoroutineScope): Job = authFacade.tokenState
        .onEach { tokenState ->
            val userDetails = when (tokenState) {
                is IAuthFacade.TokenState.Authorized -> userDetails()
                is IAuthFacade.TokenState.Empty -> invalidate()
            }
            // The old details are discarded, so a failed request while authorized also ends with
            // null, just as signing out does.
            userDetailsRepository.reduce { userDetails }
        }
        .launchIn(scope)

    // A failed request yields null details.
    private suspend fun userDetails(): UserDetails? {
        return getUserDetailsUseCase.execute(Unit).getOrNull()
    }

    private fun invalidate(): UserDetails? = null
}

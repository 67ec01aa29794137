/*
 * Drives the user-settings store from the auth token, replacing the stored settings on every token
 * state. An authorized token fetches settings through the use case and wraps them as Initial. An
 * empty token sets Empty without any request. Unlike the details flow, a failed fetch stays
 * distinct from sign-out as Error.
 */
package com.yandex.pay.base.data.middleware.authtoken

import com.yandex.pay.base.core.models.settings.UserSettingsState
import com.yandex.pay.base.core.repositories.settings.UserSettingsRepository
import com.yandex.pay.base.core.usecases.network.user.GetUserSettingsUseCase
import com.yandex.pay.base.data.middleware.Middleware
import com.yandex.pay.core.network.auth.repositories.IAuthFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

public class UserSettingsMiddleware(
    private val authFacade: IAuthFacade,
    private val userSettingsRepository: UserSettingsRepository,
    private val getUserSettingsUseCase: GetUserSettingsUseCase,
) : Middleware {

    /**
     * The fetch runs inside the collector, so the next token state waits until it completes.
     */
    override fun bindOnScope(scope: CoroutineScope): Job = authFacade.tokenState
        .onEach { tokenState ->
            val state = when (tokenState) {
                is IAuthFacade.TokenState.Authorized -> initialUserSettings()
                is IAuthFacade.TokenState.Empty -> emptyState()
            }
            userSettingsRepository.reduce { state }
        }
        .launchIn(scope)

    // A failed request maps to the error state.
    private suspend fun initialUserSettings(): UserSettingsState {
        // A successful result holding settings S gives Initial(S). A failure makes getOrNull
        // return null, which falls through the elvis to Error.
        return getUserSettingsUseCase.execute(Unit).getOrNull()?.let {
            UserSettingsState.Initial(it)
        } ?: UserSettingsState.Error
    }

    private fun emptyState(): UserSettingsState {
        return UserSettingsState.Empty
    }
}

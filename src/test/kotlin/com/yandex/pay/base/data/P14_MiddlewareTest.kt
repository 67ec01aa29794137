/*
 * Drives each sign-in middleware with a finite flow of token states and checks what it leaves in
 * its repository once the flow ends. A fake auth facade replays fixed states. bindOnScope starts
 * work on the runBlocking scope, and join waits for it to finish, so the state read afterwards
 * comes from the last token state handled. Settings must load on Authorized, clear on Empty and
 * become Error when the backend call fails. User details follow the token the same way, and
 * contacts end Empty after a sign-out.
 */
package com.yandex.pay.base.data

import com.yandex.pay.base.core.models.contacts.ContactsState
import com.yandex.pay.base.core.models.settings.UserSettings
import com.yandex.pay.base.core.models.settings.UserSettingsState
import com.yandex.pay.base.core.models.user.UserDetails
import com.yandex.pay.base.core.repositories.contacts.ContactsRepository
import com.yandex.pay.base.core.usecases.contacts.RefreshContactsUseCase
import com.yandex.pay.base.core.usecases.network.user.GetUserSettingsUseCase
import com.yandex.pay.base.core.usecases.network.user.RequestUserDetailsUseCase
import com.yandex.pay.base.data.middleware.authtoken.UserContactsMiddleware
import com.yandex.pay.base.data.middleware.authtoken.UserDetailsMiddleware
import com.yandex.pay.base.data.middleware.authtoken.UserSettingsMiddleware
import com.yandex.pay.base.data.repositories.settings.UserSettingsRepositoryImpl
import com.yandex.pay.base.data.repositories.user.UserDetailsRepositoryImpl
import com.yandex.pay.base.network.usecases.user.BackendGetUserDetailsUseCase
import com.yandex.pay.base.network.usecases.user.BackendGetUserSettingsUseCase
import com.yandex.pay.core.network.auth.repositories.IAuthFacade
import com.yandex.pay.core.network.auth.repositories.IAuthFacade.TokenState
import com.yandex.pay.core.network.models.UserSettingsDto
import com.yandex.pay.core.network.models.auth.OAuthToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** P14: the middlewares keep the session's repositories in step with the sign-in token. */
class P14_MiddlewareTest {
    /**
     * Builds an auth facade whose tokenState emits exactly the given states and then completes;
     * authorize does nothing, since no test signs in through it.
     */
    private fun tokens(vararg states: TokenState) = object : IAuthFacade {
        override val tokenState: Flow<TokenState> = flowOf(*states)
        override suspend fun authorize(token: OAuthToken) = Unit
    }

    /**
     * Runs a UserSettingsMiddleware over a new repository until the token flow is used up and
     * returns the final state, so each call starts clean.
     */
    private fun settingsAfter(backend: BackendGetUserSettingsUseCase, vararg states: TokenState): UserSettingsState {
        val repository = UserSettingsRepositoryImpl()
        runBlocking { UserSettingsMiddleware(tokens(*states), repository, GetUserSettingsUseCase(backend)).bindOnScope(this).join() }
        return repository.state.value
    }

    @Test
    fun p14_signInLoadsSettingsAndSignOutClearsThem() {
        // A backend that succeeds with card c1 and onboarding done; the first assertion expects
        // that DTO to map to UserSettings("c1", null, null, null, true).
        val backend = BackendGetUserSettingsUseCase { Result.success(UserSettingsDto(cardId = "c1", isCheckoutOnboarded = true)) }
        assertEquals(
            UserSettingsState.Initial(UserSettings("c1", null, null, null, true)),
            settingsAfter(backend, TokenState.Authorized),
        )
        // Authorized then Empty: the loaded settings are dropped, so the result is Empty rather
        // than Initial.
        assertEquals(UserSettingsState.Empty, settingsAfter(backend, TokenState.Authorized, TokenState.Empty))
    }

    @Test
    fun aFailedLoadIsAnErrorNotASignOut() {
        // The backend built with no lambda must lead to Error, which keeps a failed load apart
        // from the signed-out Empty state.
        assertEquals(UserSettingsState.Error, settingsAfter(BackendGetUserSettingsUseCase(), TokenState.Authorized))
    }

    @Test
    fun userDetailsFollowTheTokenAndContactsEmptyOnSignOut() {
        val details = UserDetails()
        val repository = UserDetailsRepositoryImpl()
        val middleware = UserDetailsMiddleware(
            tokens(TokenState.Authorized), repository,
            RequestUserDetailsUseCase(BackendGetUserDetailsUseCase { Result.success(details) }),
        )
        runBlocking { middleware.bindOnScope(this).join() }
        // assertSame, not assertEquals: the repository must hold the very object the backend
        // returned.
        assertSame(details, repository.state.value)

        runBlocking {
            // The same repository is reused, so this run shows an Empty token clearing the details
            // the previous run stored.
            UserDetailsMiddleware(tokens(TokenState.Empty), repository, RequestUserDetailsUseCase(BackendGetUserDetailsUseCase()))
                .bindOnScope(this).join()
        }
        assertNull(repository.state.value)

        // An anonymous subclass with no overrides, so the middleware updates the repository's own
        // state.
        val contacts = object : ContactsRepository() {}
        runBlocking { UserContactsMiddleware(tokens(TokenState.Empty), contacts, RefreshContactsUseCase()).bindOnScope(this).join() }
        assertEquals(ContactsState.Empty, contacts.state.value)
    }
}

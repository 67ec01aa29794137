/*
 * Keeps the contacts store in step with sign-in. Each token state that is emitted either starts a
 * contacts refresh when the user is authorized, or resets the contacts to empty when the token is
 * empty.
 */
package com.yandex.pay.base.data.middleware.authtoken

import com.yandex.pay.base.core.models.contacts.ContactsState
import com.yandex.pay.base.core.repositories.contacts.ContactsRepository
import com.yandex.pay.base.core.usecases.contacts.RefreshContactsUseCase
import com.yandex.pay.base.data.middleware.Middleware
import com.yandex.pay.core.network.auth.repositories.IAuthFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

public class UserContactsMiddleware(
    private val authFacade: IAuthFacade,
    private val contactsRepository: ContactsRepository,
    private val refreshContactsUseCase: RefreshContactsUseCase,
) : Middleware {

    /**
     * Collection runs in the given scope until the returned Job or the scope is cancelled. Each
     * emission is fully handled before the next is taken.
     */
    override fun bindOnScope(scope: CoroutineScope): Job = authFacade.tokenState
        .onEach { tokenState ->
            when (tokenState) {
                is IAuthFacade.TokenState.Authorized -> {
                    refreshContactsUseCase.execute(Unit)
                }
                is IAuthFacade.TokenState.Empty -> {
                    // The reducer ignores the previous state, so any contacts already held are
                    // dropped at sign-out.
                    contactsRepository.reduce { ContactsState.Empty }
                }
            }
        }
        .launchIn(scope)
}

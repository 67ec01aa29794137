// Stand-in: in-memory holder of the user's contacts state.
package com.yandex.pay.base.core.repositories.contacts

import com.yandex.pay.base.core.models.contacts.ContactsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the user's contacts state; [reduce] replaces it. */
public open class ContactsRepository(state: ContactsState = ContactsState.Empty) {
    private val mutableState = MutableStateFlow(state)
    public val state: StateFlow<ContactsState> = mutableState

    public fun reduce(reducer: (ContactsState) -> ContactsState) {
        mutableState.value = reducer(mutableState.value)
    }
}

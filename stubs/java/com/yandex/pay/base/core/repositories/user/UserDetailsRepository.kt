// Stand-in: in-memory holder of the signed-in user's details.
package com.yandex.pay.base.core.repositories.user

import com.yandex.pay.base.core.models.user.UserDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the signed-in user's details, null when signed out; [reduce] replaces them. */
public open class UserDetailsRepository(userDetails: UserDetails?) {
    private val mutableState = MutableStateFlow(userDetails)
    public val state: StateFlow<UserDetails?> = mutableState

    public fun reduce(reducer: (UserDetails?) -> UserDetails?) {
        mutableState.value = reducer(mutableState.value)
    }
}

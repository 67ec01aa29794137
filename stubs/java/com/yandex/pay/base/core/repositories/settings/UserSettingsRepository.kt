// Stand-in: in-memory holder of the user's settings state.
package com.yandex.pay.base.core.repositories.settings

import com.yandex.pay.base.core.models.settings.UserSettingsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the user's settings state; [reduce] replaces it. */
public open class UserSettingsRepository(state: UserSettingsState) {
    private val mutableState = MutableStateFlow(state)
    public val state: StateFlow<UserSettingsState> = mutableState

    public fun reduce(reducer: (UserSettingsState) -> UserSettingsState) {
        mutableState.value = reducer(mutableState.value)
    }
}

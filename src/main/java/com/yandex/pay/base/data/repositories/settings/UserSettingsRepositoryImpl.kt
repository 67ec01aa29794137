/*
 * Settings repository implementation whose base class is constructed with the
 * UserSettingsState.Empty initial state.
 */
package com.yandex.pay.base.data.repositories.settings

import com.yandex.pay.base.core.models.settings.UserSettingsState
import com.yandex.pay.base.core.repositories.settings.UserSettingsRepository

internal class UserSettingsRepositoryImpl : UserSettingsRepository(state = UserSettingsState.Empty)

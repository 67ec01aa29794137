// Stand-in: the pay SDK's user use cases; each wraps its back-end call (see base.network.usecases).
package com.yandex.pay.base.core.usecases.network.user

import com.yandex.pay.base.network.usecases.user.BackendGetUserDetailsUseCase
import com.yandex.pay.base.network.usecases.user.BackendGetUserSettingsUseCase
import com.yandex.pay.base.network.usecases.user.BackendUpdateUserSettingsUseCase
import com.yandex.pay.base.core.models.settings.UserSettings
import com.yandex.pay.base.core.models.user.UserDetails
import com.yandex.pay.base.network.converters.UserSettingsConverter

/** UpdateUserSettings use case over its back-end call. */
public class UpdateUserSettingsUseCase(private val backendUseCase: BackendUpdateUserSettingsUseCase)

/** Loads the user's settings from the back end. */
public class GetUserSettingsUseCase(private val backendUseCase: BackendGetUserSettingsUseCase) {
    public suspend fun execute(params: Unit): Result<UserSettings> =
        backendUseCase.execute(params).map { UserSettingsConverter().reverse(it) }
}

/** Loads the signed-in user's details from the back end. */
public class RequestUserDetailsUseCase(private val backendUseCase: BackendGetUserDetailsUseCase) {
    public suspend fun execute(params: Unit): Result<UserDetails?> = backendUseCase.execute(params)
}

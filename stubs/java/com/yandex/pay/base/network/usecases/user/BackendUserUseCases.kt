// Stand-in: the pay back end's user calls. There is no pay server here: a call answers a failure
// unless the stand-in was built with an answer (only tests do that).
package com.yandex.pay.base.network.usecases.user

import com.yandex.pay.base.core.models.user.UserDetails
import com.yandex.pay.base.network.usecases.NO_PAY_BACK_END
import com.yandex.pay.core.network.models.UserSettingsDto

/** The back end's user-settings call. */
public class BackendGetUserSettingsUseCase @JvmOverloads constructor(
    private val answer: suspend (Unit) -> Result<UserSettingsDto> = { Result.failure(IllegalStateException(NO_PAY_BACK_END)) },
) {
    public suspend fun execute(params: Unit): Result<UserSettingsDto> = answer(params)
}

/** The back end's user-details call. */
public class BackendGetUserDetailsUseCase @JvmOverloads constructor(
    private val answer: suspend (Unit) -> Result<UserDetails?> = { Result.failure(IllegalStateException(NO_PAY_BACK_END)) },
) {
    public suspend fun execute(params: Unit): Result<UserDetails?> = answer(params)
}

/** The back end's call behind UpdateUserSettingsUseCase. */
public class BackendUpdateUserSettingsUseCase

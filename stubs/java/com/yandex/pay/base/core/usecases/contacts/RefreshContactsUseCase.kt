// Stand-in: reloads the user's contacts from the pay back end, which is not here, so it fails.
package com.yandex.pay.base.core.usecases.contacts

import com.yandex.pay.base.network.usecases.NO_PAY_BACK_END

/** Reloads the user's contacts; without a pay back end it answers a failure. */
public class RefreshContactsUseCase {
    public suspend fun execute(params: Unit): Result<Unit> = Result.failure(IllegalStateException(NO_PAY_BACK_END))
}

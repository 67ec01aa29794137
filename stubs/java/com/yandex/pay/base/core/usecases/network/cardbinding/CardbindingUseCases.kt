// Stand-in: the pay SDK's cardbinding use cases; each wraps its back-end call (see base.network.usecases).
package com.yandex.pay.base.core.usecases.network.cardbinding

import com.yandex.pay.base.network.usecases.cardbinding.BackendCheckCardBindingUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendEncryptCardDataUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendNewCardBindingUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendSyncCardUseCase
import com.yandex.pay.base.network.usecases.cardbinding.BackendVerifyCardBindingUseCase

/** CheckCardBinding use case over its back-end call. */
public class CheckCardBindingUseCase(private val backendUseCase: BackendCheckCardBindingUseCase)

/** EncryptCardData use case over its back-end call. */
public class EncryptCardDataUseCase(private val backendUseCase: BackendEncryptCardDataUseCase)

/** NewCardBinding use case over its back-end call. */
public class NewCardBindingUseCase(private val backendUseCase: BackendNewCardBindingUseCase)

/** SyncCard use case over its back-end call. */
public class SyncCardUseCase(private val backendUseCase: BackendSyncCardUseCase)

/** VerifyCardBinding use case over its back-end call. */
public class VerifyCardBindingUseCase(private val backendUseCase: BackendVerifyCardBindingUseCase)

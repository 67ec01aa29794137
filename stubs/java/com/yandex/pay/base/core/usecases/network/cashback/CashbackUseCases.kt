// Stand-in: the pay SDK's cashback use cases; each wraps its back-end call (see base.network.usecases).
package com.yandex.pay.base.core.usecases.network.cashback

import com.yandex.pay.base.network.usecases.cashback.BackendGetButtonCashbackUseCase
import com.yandex.pay.base.network.usecases.cashback.BackendGetTokenCashbackUseCase

/** GetButtonCashback use case over its back-end call. */
public class GetButtonCashbackUseCase(private val backendUseCase: BackendGetButtonCashbackUseCase)

/** RequestTokenCashback use case over its back-end call. */
public class RequestTokenCashbackUseCase(private val backendUseCase: BackendGetTokenCashbackUseCase)

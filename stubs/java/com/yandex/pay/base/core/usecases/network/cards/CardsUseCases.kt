// Stand-in: the pay SDK's cards use cases; each wraps its back-end call (see base.network.usecases).
package com.yandex.pay.base.core.usecases.network.cards

import com.yandex.pay.base.network.usecases.cards.BackendGetBankLogosUseCase
import com.yandex.pay.base.network.usecases.cards.BackendGetUserCardsUseCase

/** GetBankLogos use case over its back-end call. */
public class GetBankLogosUseCase(private val backendUseCase: BackendGetBankLogosUseCase)

/** GetUserCards use case over its back-end call. */
public class GetUserCardsUseCase(private val backendUseCase: BackendGetUserCardsUseCase)

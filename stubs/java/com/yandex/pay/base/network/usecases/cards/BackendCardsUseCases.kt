// Stand-in: the pay back end's cards calls. There is no pay server here: a call answers a failure
// unless the stand-in was built with an answer (only tests do that).
package com.yandex.pay.base.network.usecases.cards

/** The back end's call behind GetBankLogosUseCase. */
public class BackendGetBankLogosUseCase

/** The back end's call behind GetUserCardsUseCase. */
public class BackendGetUserCardsUseCase

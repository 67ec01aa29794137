// Stand-in: the pay back end's cashback calls. There is no pay server here: a call answers a failure
// unless the stand-in was built with an answer (only tests do that).
package com.yandex.pay.base.network.usecases.cashback

/** The back end's call behind GetButtonCashbackUseCase. */
public class BackendGetButtonCashbackUseCase

/** The back end's call behind GetTokenCashbackUseCase. */
public class BackendGetTokenCashbackUseCase

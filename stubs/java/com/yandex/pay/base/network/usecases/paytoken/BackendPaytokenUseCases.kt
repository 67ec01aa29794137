// Stand-in: the pay back end's paytoken calls. There is no pay server here: a call answers a failure
// unless the stand-in was built with an answer (only tests do that).
package com.yandex.pay.base.network.usecases.paytoken

/** The back end's call behind CheckoutUseCase. */
public class BackendCheckoutUseCase

/** The back end's call behind ValidateUseCase. */
public class BackendValidateUseCase

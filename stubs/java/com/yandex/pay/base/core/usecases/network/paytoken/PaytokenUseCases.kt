// Stand-in: the pay SDK's paytoken use cases; each wraps its back-end call (see base.network.usecases).
package com.yandex.pay.base.core.usecases.network.paytoken

import com.yandex.pay.base.network.usecases.paytoken.BackendCheckoutUseCase
import com.yandex.pay.base.network.usecases.paytoken.BackendValidateUseCase

/** Checkout use case over its back-end call. */
public class CheckoutUseCase(private val backendUseCase: BackendCheckoutUseCase)

/** ValidatePaymentSheet use case over its back-end call. */
public class ValidatePaymentSheetUseCase(private val backendUseCase: BackendValidateUseCase)

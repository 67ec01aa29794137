/*
 * Wraps a MainActivity as a one-argument callback that passes a QuasaviaTransactionResponse to
 * paymentOk3dsNew; invoke casts the stored receiver, so a different receiver type throws
 * ClassCastException.
 */
package org.valtevan.mobileapp.android

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.quasavia.sdk.api.models.QuasaviaTransactionResponse

internal class PaymentOk3dsNewReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, MainActivity::class.java, "paymentOk3dsNew", "paymentOk3dsNew(Lru/quasavia/sdk/api/models/QuasaviaTransactionResponse;)V", 0),
    Function1<QuasaviaTransactionResponse, Any?> {
    override fun invoke(p1: QuasaviaTransactionResponse) {
        (this.receiver as MainActivity).paymentOk3dsNew(p1)
    }
}

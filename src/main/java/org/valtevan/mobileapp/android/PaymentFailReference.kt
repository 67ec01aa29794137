/*
 * Wraps a MainActivity as a callback that forwards a possibly null payment Throwable to that
 * activity's paymentFail.
 */
package org.valtevan.mobileapp.android

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PaymentFailReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, MainActivity::class.java, "paymentFail", "paymentFail(Ljava/lang/Throwable;)V", 0),
    Function1<Throwable?, Any?> {
    override fun invoke(p1: Throwable?) {
        (this.receiver as MainActivity).paymentFail(p1)
    }
}

/*
 * Turns a MainActivity into a callback that forwards a possibly null Throwable to
 * confirmationFail; the constructor records that method's name and signature.
 */
package org.valtevan.mobileapp.android

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ConfirmationFailReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, MainActivity::class.java, "confirmationFail", "confirmationFail(Ljava/lang/Throwable;)V", 0),
    Function1<Throwable?, Any?> {
    override fun invoke(p1: Throwable?) {
        (this.receiver as MainActivity).confirmationFail(p1)
    }
}

/*
 * Wraps a MainActivity as a one-argument callback that forwards any Throwable, including null, to
 * that activity's onCardSummaryError.
 */
package org.valtevan.mobileapp.android

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CardSummaryErrorReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, MainActivity::class.java, "onCardSummaryError", "onCardSummaryError(Ljava/lang/Throwable;)V", 0),
    Function1<Throwable?, Any?> {
    override fun invoke(p1: Throwable?) {
        (this.receiver as MainActivity).onCardSummaryError(p1)
    }
}

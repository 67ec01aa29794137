/*
 * Binds a MainActivity as the failure callback for loading stories, forwarding the possibly null
 * Throwable unchanged to that activity's handleStoriesNetworkError.
 */
package org.valtevan.mobileapp.android

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandleStoriesNetworkErrorReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, MainActivity::class.java, "handleStoriesNetworkError", "handleStoriesNetworkError(Ljava/lang/Throwable;)V", 0),
    Function1<Throwable?, Any?> {
    override fun invoke(p1: Throwable?) {
        (this.receiver as MainActivity).handleStoriesNetworkError(p1)
    }
}

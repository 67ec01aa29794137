/*
 * Turns a MainActivity into a callback that forwards any sign-in Throwable, including null, to
 * that activity's onSSOSignInError.
 */
package org.valtevan.mobileapp.android

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SsoSignInErrorReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, MainActivity::class.java, "onSSOSignInError", "onSSOSignInError(Ljava/lang/Throwable;)V", 0), Function1<Throwable?, Any?> {
    override fun invoke(p1: Throwable?) {
        (this.receiver as MainActivity).onSSOSignInError(p1)
    }
}

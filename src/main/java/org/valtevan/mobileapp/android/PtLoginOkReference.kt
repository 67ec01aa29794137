/*
 * Wraps a MainActivity as a one-argument callback that hands a LoginResponse to ptLoginOk; the
 * constructor records that method's name and JVM signature.
 */
package org.valtevan.mobileapp.android

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import org.valtevan.mobileapp.android.network.SSO.response.LoginResponse

internal class PtLoginOkReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, MainActivity::class.java, "ptLoginOk", "ptLoginOk(Lorg/valtevan/mobileapp/android/network/SSO/response/LoginResponse;)V", 0),
    Function1<LoginResponse, Any?> {
    override fun invoke(p1: LoginResponse) {
        (this.receiver as MainActivity).ptLoginOk(p1)
    }
}

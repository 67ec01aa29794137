/*
 * Turns a MainActivity into a one-argument callback that passes a LoginResponse to
 * onSSOSignInSuccess; invoke casts the stored receiver, so a non-MainActivity receiver throws
 * ClassCastException.
 */
package org.valtevan.mobileapp.android

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import org.valtevan.mobileapp.android.network.SSO.response.LoginResponse

internal class SsoSignInSuccessReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, MainActivity::class.java, "onSSOSignInSuccess", "onSSOSignInSuccess(Lorg/valtevan/mobileapp/android/network/SSO/response/LoginResponse;)V", 0),
    Function1<LoginResponse, Any?> {
    override fun invoke(p1: LoginResponse) {
        (this.receiver as MainActivity).onSSOSignInSuccess(p1)
    }
}

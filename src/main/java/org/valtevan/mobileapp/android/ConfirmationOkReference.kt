/*
 * Turns a MainActivity into a one-argument callback that passes a ConfirmCreateUserResponse to
 * confirmationOk; invoke casts the stored receiver, so any other receiver type throws
 * ClassCastException.
 */
package org.valtevan.mobileapp.android

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import org.valtevan.mobileapp.android.network.SSO.response.ConfirmCreateUserResponse

internal class ConfirmationOkReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, MainActivity::class.java, "confirmationOk", "confirmationOk(Lorg/valtevan/mobileapp/android/network/SSO/response/ConfirmCreateUserResponse;)V", 0),
    Function1<ConfirmCreateUserResponse, Any?> {
    override fun invoke(p1: ConfirmCreateUserResponse) {
        (this.receiver as MainActivity).confirmationOk(p1)
    }
}

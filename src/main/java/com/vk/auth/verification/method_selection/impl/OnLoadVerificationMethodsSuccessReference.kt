/*
 * Wraps a presenter as a one-argument function, so that a verification-methods response can be
 * handed on to MethodSelectorPresenter.onLoadVerificationMethodsSuccess as a plain callback.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsResponse
import kotlin.jvm.internal.FunctionReferenceImpl

private typealias OnLoadVerificationMethodsSuccess = (EcosystemGetVerificationMethodsResponse) -> Any?

private class OnLoadVerificationMethodsSuccessReference(
    presenter: Any?
) : OnLoadVerificationMethodsSuccess, FunctionReferenceImpl(
    1,
    presenter,
    MethodSelectorPresenter::class.java,
    "onLoadVerificationMethodsSuccess",
    "onLoadVerificationMethodsSuccess(Lcom/vk/auth/verification/otp/method_selector/data/models/EcosystemGetVerificationMethodsResponse;)V",
    0
) {
    // The receiver is cast on every call, so a receiver that is not a MethodSelectorPresenter
    // throws ClassCastException here.
    override fun invoke(p0: EcosystemGetVerificationMethodsResponse) {
        (receiver as MethodSelectorPresenter).onLoadVerificationMethodsSuccess(p0)
    }
}

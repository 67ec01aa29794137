/*
 * Response model that carries the list of verification methods on offer.
 */
package com.vk.auth.verification.otp.method_selector.data.models

data class EcosystemGetVerificationMethodsResponse(
        val verificationMethods: List<EcosystemVerificationMethod>
)

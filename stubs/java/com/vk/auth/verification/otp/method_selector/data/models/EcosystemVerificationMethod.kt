// Stand-in for the VK SDK's verification method as the API lists it.
package com.vk.auth.verification.otp.method_selector.data.models

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

/** One available method: its kind, order, wait before a new code and what it goes to (masked). */
data class EcosystemVerificationMethod(val type: VerificationMethodTypes, val priority: Int, val timeout: Int, val info: String)

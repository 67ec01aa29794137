// Stand-in for the VK SDK's kinds of verification method.
package com.vk.auth.verification.otp.method_selector.data

/** The ways a user can confirm a sign-in. */
enum class VerificationMethodTypes { CODEGEN, EMAIL, PASSKEY, PASSWORD, PUSH, RESERVE_CODE, SMS, CALLRESET }

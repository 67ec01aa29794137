// Stand-in for the VK SDK's answer to a sent one-time code.
package com.vk.auth.verification.otp.method_selector.data.models.send.otp

/** A code of [codeLength] digits went to [info] (masked); a new one may be asked after [timeoutSeconds]. */
data class SendOtpResponse(val info: String, val codeLength: Int, val timeoutSeconds: Int)

// Stand-in for the VK SDK's verification methods beyond the code kinds, and the API name to method mapping.
package com.vk.auth.verification.otp.method_selector.data

/** Methods that are not a [VerificationMethodTypes] kind. */
enum class AdditionalVerificationMethods { LIBVERIFY }

/** The method an API name (e.g. "sms", "libverify") stands for, or null for a name this SDK does not know. */
fun String.mapToDomain(): Enum<*>? =
    VerificationMethodTypes.entries.firstOrNull { it.name.equals(this, ignoreCase = true) }
        ?: AdditionalVerificationMethods.entries.firstOrNull { it.name.equals(this, ignoreCase = true) }

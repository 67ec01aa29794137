// Stand-in for the VK SDK's sign-up model: the host's settings the sign-in screens read.
package com.vk.auth.main

import com.vk.superapp.SuperappKitConfig

/** The host's legal links and sign-in options, from [config]. */
class SignUpModel(private val config: SuperappKitConfig) {
    /** Libverify (a phone-checking SDK) is not part of this host. */
    val libverifyInfo = VkClientLibverifyInfo(useLibverify = false, passwordLessService = "", authService = "")

    /** Whether the user accepted ads when creating a VK Mail address (not asked yet). */
    var emailAdsAcceptance: Boolean = false

    fun getTermsLink(): String = config.termsLink

    fun getPrivacyLink(): String = config.privacyLink
}

/** Whether libverify checks phones, and its service names for password-less and two-factor sign-in. */
data class VkClientLibverifyInfo(val useLibverify: Boolean, val passwordLessService: String, val authService: String)

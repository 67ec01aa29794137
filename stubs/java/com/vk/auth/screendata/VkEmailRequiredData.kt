// Stand-in for the VK SDK's data of the screen that asks an e-mail to finish a sign-up.
package com.vk.auth.screendata

import android.os.Parcelable
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.superapp.api.exceptions.AuthException
import kotlinx.parcelize.Parcelize

/** An e-mail is asked in the session [sid]: [username] at one of [domains] ([domain] first), ads [adsAcceptance]. */
@Parcelize
data class VkEmailRequiredData(
    val sid: String,
    val domains: List<String>,
    val domain: String,
    val username: String,
    val adsAcceptance: Boolean,
    val authMetaInfo: VkAuthMetaInfo,
) : Parcelable {
    companion object {
        fun fromException(e: AuthException.EmailSignUpRequiredException, adsAcceptance: Boolean, authMetaInfo: VkAuthMetaInfo) =
            VkEmailRequiredData(e.sid, e.domains, e.domain, e.username, adsAcceptance, authMetaInfo)
    }
}

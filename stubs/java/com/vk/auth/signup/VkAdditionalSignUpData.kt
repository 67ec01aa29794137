// Stand-in for the VK SDK's data of a sign-up a sign-in turned into.
package com.vk.auth.signup

import com.vk.superapp.api.exceptions.AuthException

/** The sign-up session [sid] and the profile fields it still needs. */
data class VkAdditionalSignUpData(val sid: String, val fields: List<String>) {
    companion object {
        fun fromException(e: AuthException.NeedSignUpException) = VkAdditionalSignUpData(e.sid, e.fields)
    }
}

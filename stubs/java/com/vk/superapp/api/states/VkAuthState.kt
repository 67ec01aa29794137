// Stand-in for the VK SDK's sign-in request state (what is sent to the sign-in server).
package com.vk.superapp.api.states

import android.os.Parcelable
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import kotlinx.parcelize.Parcelize

/** A sign-in by [authCredentials] in the session [sid] (when a sign-up or validation started one), or by a saved account's [exchangeToken]. */
@Parcelize
data class VkAuthState(val authCredentials: VkAuthCredentials?, val sid: String? = null, val exchangeToken: String? = null) : Parcelable {
    companion object {
        /** A sign-in by login and password; callers name them (username, sid) or (login, serviceSid). */
        fun byUsernamePassword(
            username: String? = null,
            password: String,
            sid: String? = null,
            login: String? = username,
            serviceSid: String? = sid,
        ) = VkAuthState(VkAuthCredentials(login.orEmpty(), password), serviceSid)

        /** A sign-in as a saved account, by its [exchangeToken]. */
        fun byExchangeToken(exchangeToken: String) = VkAuthState(null, exchangeToken = exchangeToken)
    }
}

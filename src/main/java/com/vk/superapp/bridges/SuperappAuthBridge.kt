/*
 * Defines the authentication contract: the current user's profile fields, ban and deactivation
 * state, payment settings, and AuthData for a given SuperappContext. Both isLoggedIn and the
 * default user of logout call getAuth with its General default, so they follow whatever that
 * method returns.
 */
package com.vk.superapp.bridges

import androidx.fragment.app.FragmentActivity

import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.dto.AuthData
import com.vk.superapp.bridges.dto.DeactivatedInfo
import com.vk.superapp.core.api.models.BanInfo

public interface SuperappAuthBridge {

    public interface Settings {
        public val vkPayEnabled: Boolean
        public val vkPayEndpointV2: String
    }

    public val isFemale: Boolean
        get() = false

    public val age: Int
        get() = 0

    /**
     * A null or empty access token counts as logged out; any other token counts as logged in.
     */
    public val isLoggedIn: Boolean
        get() = getAuth().accessToken.isNullOrEmpty().not()

    public val firstName: String?

    public val avatarUrl: String?

    public var banInfo: BanInfo?

    public var deactivatedInfo: DeactivatedInfo?

    public val fullName: String?

    public val settings: Settings

    public fun getAuth(context: SuperappContext? = SuperappContext.General): AuthData

    public fun logout(reason: LogoutReason, userId: UserId = getAuth().userId)

    public fun openAuth(activity: FragmentActivity, tag: String?, context: SuperappContext?)
}

/*
 * Answers auth queries from VkClientAuthLib. getAuth copies the stored access token into AuthData,
 * or builds an empty one when no token exists; the name and avatar getters read profile info on
 * every access and yield null when there is none. Login shows the fast-login bottom sheet, logout
 * forwards the reason to the library, and ban and deactivation info are plain fields that this
 * class only stores.
 */
package com.vk.superapp.bridges

import androidx.fragment.app.FragmentActivity
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment
import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.dto.AuthData
import com.vk.superapp.bridges.dto.DeactivatedInfo
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.utils.WebLogger

/**
 * Implementation of the [SuperappAuthBridge] which delegated to the [VkClientAuthLib]
 */
class DefaultVkConnectAuthBridge : SuperappAuthBridge {

    override var banInfo: BanInfo? = null

    override var deactivatedInfo: DeactivatedInfo? = null

    override fun getAuth(context: SuperappContext?): AuthData {
        WebLogger.d("DefaultVkConnectAuthBridge.getAuth was called.")
        val authData = VkClientAuthLib.getAccessToken()
        return if (authData == null) {
            // Without a token the result has an empty token string, UserId.DEFAULT, no secret and
            // zeros for expiry and creation time.
            AuthData("", UserId.DEFAULT, null, 0, 0)
        } else {
            // Fields are copied one to one: expiry stays in seconds and creation time in
            // milliseconds.
            AuthData(authData.accessToken, authData.userId, authData.secret, authData.expiresInSec, authData.createdMs)
        }
    }

    override val avatarUrl: String?
        get() = VkClientAuthLib.getProfileInfo()?.photo200

    override val firstName: String?
        get() = VkClientAuthLib.getProfileInfo()?.firstName

    override val fullName: String?
        get() = VkClientAuthLib.getProfileInfo()?.fullName

    /**
     * The tag is handed to the fragment manager as the fragment's tag; the builder runs with its
     * default settings.
     */
    override fun openAuth(activity: FragmentActivity, tag: String?, context: SuperappContext?) {
        VkFastLoginBottomSheetFragment.Builder()
            .show(activity.supportFragmentManager, tag)
    }

    override fun logout(reason: LogoutReason, userId: UserId) {
        VkClientAuthLib.logout(reason = reason)
    }

    override val settings: SuperappAuthBridge.Settings = object : SuperappAuthBridge.Settings {

        // VK Pay is always reported as enabled.
        override val vkPayEnabled: Boolean = true

        // A getter that returns the same fixed host on every call.
        override val vkPayEndpointV2: String
            get() = "web-view.vkpay.io"
    }
}

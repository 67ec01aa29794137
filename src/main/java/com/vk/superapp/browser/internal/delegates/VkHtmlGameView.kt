/*
 * Extends the mini app view contract with game-only dialogs for install notices, invites,
 * leaderboards and user requests. Its Presenter narrows view to this type, so game presenters can
 * call these methods without casts.
 */
package com.vk.superapp.browser.internal.delegates

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.WebApiApplication

internal interface VkHtmlGameView : VkUiView {

    interface Presenter : VkUiView.Presenter {
        override val view: VkHtmlGameView
    }

    fun onGameInstalled(app: WebApiApplication)
    fun showInviteBox(app: WebApiApplication, requestKey: String? = null)
    fun showLeaderBoard(app: WebApiApplication, userResult: Int, global: Int)
    fun showRequestBox(uid: UserId, message: String, requestKey: String)

    fun checkAndShowInviteFriendDialog(userId: UserId, requestKey: String)
}

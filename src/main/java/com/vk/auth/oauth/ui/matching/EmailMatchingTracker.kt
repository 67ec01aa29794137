/*
 * Sends analytics navigation events for the email matching sheet. It sends a GO event when the
 * dialog fragment opens, click events tagged web or mobile, and cancellation and close events when
 * the sheet goes away. linkClicked, set by onLinkClick, stops onDialogCancel from reporting a
 * cancellation after the user has used a link. Every close sends LINK_AVAILABLE_MAIL_CLOSE, but
 * the CLOSE-to-NOWHERE event goes out at most once per tracker, guarded by closePending.
 */
package com.vk.auth.oauth.ui.matching

import com.vk.core.ui.bottomsheet.BaseModalDialogFragment
import com.vk.stat.sak.model.builders.VkConnectNavigationBuilder
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.NavigationFieldItem
import com.vk.stat.sak.scheme.SchemeStatSak.TypeVkConnectNavigationItem

internal class EmailMatchingTracker : BaseModalDialogFragment.TrackingEventDelegate {
    private val screen = EventScreen.LINK_AVAILABLE_MAIL
    private var closePending = true
    private var linkClicked = false

    private fun sendNavigationEvent(
        type: TypeVkConnectNavigationItem.EventType,
        action: NavigationFieldItem.Name?
    ) = VkConnectNavigationBuilder(
        currentScreen = screen,
        eventType = type,
        fields = action?.let { listOf(NavigationFieldItem(it)) }
    ).buildAndSend()

    fun onDialogCancel() {
        if (!linkClicked) {
            sendNavigationEvent(TypeVkConnectNavigationItem.EventType.LINK_AVAILABLE_MAIL_CANCELLATION, null)
        }
    }

    override fun onDialogFragmentClose() {
        sendNavigationEvent(TypeVkConnectNavigationItem.EventType.LINK_AVAILABLE_MAIL_CLOSE, null)
        if (closePending) {
            VkConnectNavigationBuilder(
                currentScreen = screen,
                eventType = TypeVkConnectNavigationItem.EventType.CLOSE,
                screenTo = EventScreen.NOWHERE
            ).buildAndSend()
            // Cleared so a second close callback does not send another CLOSE event.
            closePending = false
        }
    }

    override fun onDialogFragmentOpen() {
        VkConnectNavigationBuilder(
            currentScreen = EventScreen.NOWHERE,
            eventType = TypeVkConnectNavigationItem.EventType.GO,
            screenTo = screen
        ).buildAndSend()
    }

    fun onLinkClick(isWebLink: Boolean) {
        linkClicked = true
        sendNavigationEvent(
            type = TypeVkConnectNavigationItem.EventType.LINK_AVAILABLE_MAIL_CLICK,
            action = if (isWebLink) {
                NavigationFieldItem.Name.MAIL_WEB
            } else {
                NavigationFieldItem.Name.MAIL_MOBILE
            }
        )
    }
}

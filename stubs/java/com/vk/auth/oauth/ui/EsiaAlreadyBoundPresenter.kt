// Stand-in for the VK SDK's presenter of the "Gosuslugi account bound to another VK ID" modal.
package com.vk.auth.oauth.ui

import com.vk.auth.base.AuthView
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.main.AuthStatSender
import com.vk.superapp.api.states.VkAuthState

/** Signs in with the Gosuslugi sign-in's state, moving the binding to this VK ID or keeping it. */
internal class EsiaAlreadyBoundPresenter : BaseAuthPresenter<AuthView>() {
    override val authScreen = AuthStatSender.Screen.UNKNOWN

    fun authWithRebound(authState: VkAuthState, rebind: Boolean) {
        doAuth(authState.copy(esiaRebind = rebind), PresenterAuthObserver())
    }
}

// Stand-in for the VK SDK's contract of the confirm-login modals (QR code, mobile site): the sheet
// shows who signs in and what is asked, the presenter confirms through the API.
package com.vk.auth.modal.base

import com.vk.auth.base.CommonApiErrorView

/** The confirm-login sheet and its presenter. */
interface ModalAuthContract {
    interface View : CommonApiErrorView {
        fun closeModal()
        fun renderState(state: State)
        fun onLocationClick(ipAddress: String, locationName: String, mapUrl: String, authId: String, appId: String)
        fun onServiceDataClick()
    }

    interface Presenter<V : View> {
        /** Loads what is known of the sign-in of [info]. */
        fun initData(info: ModalAuthInfo)
        /** The user allows the sign-in. */
        fun onAllowAuth()
        fun onDestroy()
    }

    /** What the sheet shows. */
    sealed class State {
        data class Normal(
            val infoScopeList: List<String>,
            val userName: String?,
            val userPhone: String?,
            val userAvatar: String?,
            val authDomain: String?,
        ) : State()

        object Loading : State()
    }
}

/*
 * Splits the fast login button into two roles: a view that renders progress, a found user, the
 * login dialog or error toasts, and a presenter that reloads and tracks silent auth progress.
 */
package com.vk.auth.ui.fastloginbutton

import androidx.fragment.app.FragmentActivity

import com.vk.silentauth.SilentAuthInfo

interface VkFastLoginButtonContract {

    interface View {

        fun showProgress(loading: Boolean)
        fun showUser(user: SilentAuthInfo)
        fun showFastLoginDialog(user: SilentAuthInfo?)
        fun showErrorToast(error: String)
        fun getActivity(): FragmentActivity

    }

    interface Presenter {

        fun reload(showLoader: Boolean)
        fun setSilentAuthInProgress(inProgress: Boolean)
    }
}

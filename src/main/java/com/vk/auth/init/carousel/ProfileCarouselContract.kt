/*
 * Contract for a profile carousel screen. The presenter loads users, optionally from cache, and
 * handles continue, select and delete clicks. The view shows, selects and updates user items. Both
 * give no-op defaults for login/password filling and the delete-dialog callback.
 */
package com.vk.auth.init.carousel

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.LoginView
import com.vk.superapp.api.dto.auth.UserItem

interface ProfileCarouselContract {

    interface View : LoginView {

        fun showUsers(users: List<UserItem>, selectedIndex: Int)
        fun selectUser(users: List<UserItem>, selectedIndex: Int)
        fun updateUser(user: UserItem)

        override fun fillLoginAndPassword(login: String, password: String?) = Unit
    }

    interface Presenter<V : View> : AuthPresenter<V> {

        fun loadUsers(fromCache: Boolean = false)

        fun onContinueClick()
        fun onUserClick(users: List<UserItem>, selectedIndex: Int)
        fun onUserDeleteClick(users: List<UserItem>, selectedIndex: Int)

        override fun onDeleteUserDialogShowed(user: UserItem) {}
    }

}

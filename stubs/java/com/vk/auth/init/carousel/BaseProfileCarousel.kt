// Stand-ins for the VK SDK's saved-account carousel screen bases: the presenter keeps the accounts and the chosen one
// and signs in with its exchange token; the fragment shows them in a ProfileCarouselView (id users_carousel).
package com.vk.auth.init.carousel

import android.os.Bundle
import android.util.LongSparseArray
import android.view.View
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.common.R
import com.vk.superapp.api.dto.auth.UserItem
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.errors.CommonApiError

/** The base of a carousel presenter: [users] as loaded, the chosen one, and continuing as it. */
abstract class BaseProfileCarouselPresenter<V : ProfileCarouselContract.View>(savedState: Bundle?) :
    BaseAuthPresenter<V>(), ProfileCarouselContract.Presenter<V> {

    protected val usersStore = UsersStore

    /** Unread notification counts by user id, shown on the accounts. */
    protected val notificationsCountCache = LongSparseArray<Int>()

    var users: List<UserItem> = emptyList()
        private set

    protected var selectedIndex = savedState?.getInt(KEY_SELECTED_INDEX) ?: 0

    /** Tells the funnels that this screen is the current one. */
    abstract fun updateCurrentStatScreen()

    /** The first attach loads the saved accounts; a later one shows them again. */
    override fun attachView(view: V) {
        super.attachView(view)
        updateCurrentStatScreen()
        if (users.isEmpty()) loadUsers(fromCache = true) else view.showUsers(users, selectedIndex)
    }

    override fun onSaveState(outState: Bundle) {
        outState.putInt(KEY_SELECTED_INDEX, selectedIndex)
    }

    protected fun onUsersLoaded(users: List<UserItem>) {
        this.users = users
        selectedIndex = selectedIndex.coerceAtMost(users.lastIndex).coerceAtLeast(0)
        view?.showUsers(users, selectedIndex)
    }

    override fun onUserClick(users: List<UserItem>, selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        view?.selectUser(users, selectedIndex)
    }

    /** Signs in as the chosen account with its exchange token. */
    override fun onContinueClick() {
        val user = users.getOrNull(selectedIndex) ?: return
        doAuth(VkAuthState.byExchangeToken(user.exchangeToken), CarouselAuthObserver(user))
    }

    /** A token the server no longer takes: the account is forgotten and the error shown. */
    private inner class CarouselAuthObserver(private val user: UserItem) : PresenterAuthObserver() {
        override fun onInvalidExchangeToken(authAnswer: AuthAnswer, commonError: CommonApiError) {
            usersStore.delete(appContext, user.userId)
            loadUsers()
            @Suppress("UNCHECKED_CAST")
            ShowCarouselErrorAction(this@BaseProfileCarouselPresenter as BaseProfileCarouselPresenter<ProfileCarouselContract.View>, commonError.error)()
        }

        override fun onNetworkError(e: Throwable, commonError: CommonApiError) {
            @Suppress("UNCHECKED_CAST")
            ShowCarouselErrorAction(this@BaseProfileCarouselPresenter as BaseProfileCarouselPresenter<ProfileCarouselContract.View>, e)()
        }
    }

    private companion object {
        const val KEY_SELECTED_INDEX = "carousel_selected_index"
    }
}

/** The base of a carousel screen: the accounts in [userCarousel], continuing with the continue button. */
abstract class BaseProfileCarouselFragment<P : BaseProfileCarouselPresenter<*>> : BaseAuthFragment<P>(), ProfileCarouselContract.View {
    protected lateinit var userCarousel: ProfileCarouselView
        private set

    /** Attaches this screen to [presenter]. */
    abstract fun attachView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userCarousel = view.findViewById(R.id.users_carousel)
        userCarousel.listener = object : ProfileCarouselView.Listener {
            override fun onUserClick(index: Int) = presenter.onUserClick(presenter.users, index)
            override fun onUserDeleteClick(index: Int) = presenter.onUserDeleteClick(presenter.users, index)
        }
        continueButton?.setOnClickListener { presenter.onContinueClick() }
        attachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveState(outState)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showUsers(users: List<UserItem>, selectedIndex: Int) {
        userCarousel.setUsers(users, selectedIndex)
        updateContinueButton(users, selectedIndex)
    }

    override fun selectUser(users: List<UserItem>, selectedIndex: Int) = showUsers(users, selectedIndex)

    override fun updateUser(user: UserItem) = userCarousel.updateUser(user)

    /** Names the continue button after the chosen account. */
    open fun updateContinueButton(users: List<UserItem>, index: Int) {}
}

/*
 * Presenter for the exchange-login carousel. It loads stored users in the background, leaves out
 * those already in the multi-account set and attaches cached notification counts. It then passes
 * them to onUsersLoaded on the main thread. Click handlers record stat events, set the
 * registration flow type and route to login or registration. Terms and privacy links are opened
 * through the superapp links bridge.
 */
package com.vk.auth.init.exchange

import android.os.Bundle
import com.vk.auth.init.carousel.BaseProfileCarouselPresenter
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthStatSender
import com.vk.auth.screendata.MultiAccountData
import com.vk.auth.terms.TermsPresenter
import com.vk.core.extensions.toUri
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.analytics.RegistrationStatFlowType
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.dto.auth.UserItem
import com.vk.superapp.bridges.superappLinksBridge
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

open class ExchangeLoginPresenter(
    savedState: Bundle?,
    private val multiAccountData: MultiAccountData = MultiAccountData.EMPTY
) : BaseProfileCarouselPresenter<ExchangeLoginView>(savedState), TermsPresenter {

    private var initialized = true

    override val authScreen = AuthStatSender.Screen.EXCHANGE_LOGIN

    override fun updateCurrentStatScreen() = Unit

    /**
     * Loading runs on the io scheduler and results arrive on the main thread; the subscription is
     * disposed when the presenter is destroyed. For example, with stored users 1, 2 and 3 and user
     * 2 in the multi-account set, only users 1 and 3 reach onUsersLoaded.
     */
    override fun loadUsers(fromCache: Boolean) {
        val usersDisposable = usersStore
            .loadUsersAsync(appContext, fromCache)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { users ->
                val filteredUsers = users.filter { user ->
                    user.userId !in multiAccountData.usersInMultiAccount
                }

                val loadedUsers = filteredUsers.map { user ->
                    UserItem(
                        user.userId,
                        user.exchangeToken,
                        user.firstName,
                        user.lastName,
                        user.phone,
                        user.email,
                        user.avatar,
                        notificationsCountCache.get(user.userId.value, -1),
                        user.profileType
                    )
                }
                onUsersLoaded(loadedUsers)
            }
        disposeOnDestroy(usersDisposable)
    }

    fun onLogoClick() {
        AuthLibBridge.debugRouter
    }

    override fun onPrivacyLinkCLick() {
        superappLinksBridge.openTermsUri(appContext, authModel.getPrivacyLink().toUri())
    }

    /**
     * The flow type and the passwordless flag are set before startRegistration, so registration
     * starts with them in place.
     */
    fun onSignUpClick() {
        statSender.onClick(authScreen, AuthStatSender.Status.EXCHANGE_LOGIN, AuthStatSender.Element.SIGN_UP_BUTTON)
        RegistrationFunnel.onRegistrationStart()
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_WITHOUT_PASSWORD)
        signUpData.useFlowWithoutPassword = true
        signUpStrategy.startRegistration()
    }

    override fun onTermsLinkClick() {
        superappLinksBridge.openTermsUri(appContext, authModel.getTermsLink().toUri())
    }

    open fun onUseAnotherAccountCLick() {
        statSender.onClick(authScreen, AuthStatSender.Status.EXCHANGE_LOGIN, AuthStatSender.Element.LOGIN_BUTTON)
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_WITHOUT_PASSWORD)
        authRouter.openEnterLogin(false)
    }

    /**
     * The reload is asynchronous, so selectUser receives the list as it was before deletion and
     * moves the selection to its first entry when it held more than one user.
     */
    override fun onUserDeleteClick(users: List<UserItem>, selectedIndex: Int) {
        val userItem = users[selectedIndex]
        usersStore.delete(appContext, userItem.userId)
        loadUsers()
        if (users.size > 1) view?.selectUser(users, 0)
    }

    /**
     * Same as the index-based overload, but it checks and selects from the presenter's inherited
     * users list rather than a passed-in one.
     */
    open fun onUserDeleteClick(user: UserItem) {
        usersStore.delete(appContext, user.userId)
        loadUsers()
        if (users.size > 1) view?.selectUser(users, 0)
    }
}

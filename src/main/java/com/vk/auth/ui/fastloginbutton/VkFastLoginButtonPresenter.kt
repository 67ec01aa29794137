/*
 * Drives the fast login button. On the first attach it refreshes the cached silent auth info, and
 * it shows whichever user is later stored through updateState. A click picks one of three paths:
 * the external auth flow, direct silent auth for a known user once the terms are shown, or the
 * login dialog. Three disposables track the cache refresh, the silent auth and the external auth,
 * and each new flow disposes the running ones before it starts.
 */
package com.vk.auth.ui.fastloginbutton

import com.vk.auth.external.VkAuthContract
import com.vk.auth.external.VkExternalAuthDelegate
import com.vk.auth.external.VkExternalServiceAuthMethod
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.ui.fastlogin.VkSilentAuthHandler
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.client.CachedSilentAuthInfoProvider

import io.reactivex.rxjava3.disposables.Disposable

internal class VkFastLoginButtonPresenter<V : VkFastLoginButtonContract.View>(
    internal val view: V
) : VkFastLoginButtonContract.Presenter where V : VkAuthContract.View {

    /**
     * Taken from VkClientAuthLib; each updateCache call passes it a
     * VkFastLoginButtonCacheUpdateAction bound to this presenter.
     */
    internal val silentAuthInfoProvider = VkClientAuthLib.vkSilentAuthInfoProvider

    /**
     * Remains Unknown until updateState sets it, and attachView uses Unknown to decide whether a
     * fresh load is needed.
     */
    private var state: VkFastLoginButtonState = VkFastLoginButtonState.Unknown
    /**
     * Never written in this class; onContinueClick reads it only to choose which funnel event to
     * report.
     */
    internal var noUserFound = false

    private var cacheDisposable: Disposable? = null
    private var authDisposable: Disposable? = null
    private var externalAuthDisposable: Disposable? = null

    /**
     * Silent auth starts straight from a click only when this is true; otherwise a known user
     * still gets the dialog.
     */
    private var termsAreShown = false
    /**
     * Mirrors setSilentAuthInProgress, so a click made while silent auth runs does nothing.
     */
    private var silentAuthRunning = false

    private val externalAuthDelegate = VkExternalAuthDelegate(view)
    /**
     * The callback receives this presenter, which is how reload and setSilentAuthInProgress get
     * called back from the handler.
     */
    private val silentAuthHandler = VkSilentAuthHandler(view.getActivity(), VkFastLoginButtonSilentAuthCallback(view, this))

    // Stores the new state and shows the user once one has been loaded
    internal fun updateState(state: VkFastLoginButtonState) {
        this.state = state
        if (state != VkFastLoginButtonState.Unknown && state is VkFastLoginButtonState.LoadedSilentUser) {
            view.showUser(state.user)
        }
    }

    fun attachView() {
        VkClientAuthLib.updateProvidersAmount()
        RegistrationFunnel.onFastLoginButtonShow()

        // A load starts only while nothing has been stored yet; later attaches re-show the stored
        // user without a network refresh.
        if (state == VkFastLoginButtonState.Unknown) {
            externalAuthDisposable?.dispose()
            authDisposable?.dispose()
            cacheDisposable?.dispose()

            view.showProgress(true)
            cacheDisposable = silentAuthInfoProvider.updateCache(
                callback = VkFastLoginButtonCacheUpdateAction(this, true)
            )
        } else {
            state = state
            if (state != VkFastLoginButtonState.Unknown) {
                // Copies the field into a local so the is-check can smart-cast it to
                // LoadedSilentUser.
                val state = state
                if (state is VkFastLoginButtonState.LoadedSilentUser) {
                    view.showUser(state.user)
                }
            }
        }
    }

    /**
     * State is kept, so the next attachView can re-show the user without reloading.
     */
    fun detachView() {
        cacheDisposable?.dispose()
        externalAuthDisposable?.dispose()
        authDisposable?.dispose()
    }

    fun getCurrentUser(): SilentAuthInfo? = (state as? VkFastLoginButtonState.LoadedSilentUser)?.user

    fun onContinueClick() {
        val user = getCurrentUser()
        // A found user takes priority over noUserFound; when neither applies, the generic click
        // event is reported.
        when {
            user != null -> RegistrationFunnel.onFastLoginButtonUserFoundClicked()
            noUserFound -> RegistrationFunnel.onFastLoginButtonUserNotFoundClicked()
            else -> RegistrationFunnel.onFastLoginButtonClicked()
        }

        // Any configured external method wins even when a user and terms are present, and the
        // possibly null user goes to the delegate.
        if (VkClientAuthLib.externalServiceAuthMethod != VkExternalServiceAuthMethod.NONE) {
            externalAuthDisposable?.dispose()
            authDisposable?.dispose()
            externalAuthDisposable = externalAuthDelegate.startExternalAuthFlow(user)
        } else if (user != null && termsAreShown) {
            if (!silentAuthRunning) {
                externalAuthDisposable?.dispose()
                authDisposable?.dispose()
                authDisposable = silentAuthHandler.authUser(
                    user,
                    VkAuthMetaInfo(source = SilentAuthSource.BUTTON)
                )
            }
        } else {
            // Reached with no user, or with a user whose terms were not yet shown.
            view.showFastLoginDialog(user = user)
        }
    }

    /**
     * Unlike attachView, this always reloads. With showLoader false, as the silent auth callback
     * passes, no progress indicator appears.
     */
    override fun reload(showLoader: Boolean) {
        externalAuthDisposable?.dispose()
        authDisposable?.dispose()
        cacheDisposable?.dispose()

        if (showLoader) {
            view.showProgress(true)
        }
        cacheDisposable = silentAuthInfoProvider.updateCache(
            callback = VkFastLoginButtonCacheUpdateAction(this, showLoader)
        )
    }

    override fun setSilentAuthInProgress(inProgress: Boolean) {
        silentAuthRunning = inProgress
        view.showProgress(inProgress)
    }

    fun setTermsAreShown(termsAreShown: Boolean) {
        this.termsAreShown = termsAreShown
    }
}

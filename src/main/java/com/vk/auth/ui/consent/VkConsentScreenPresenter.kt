/*
 * Drives the consent screen: it takes consent data from the client info (or a fallback), hands its
 * link providers to the legal-info opener, and on attach pushes the service header and app list to
 * the view. It then selects the first app and loads that app's scopes through an Rx stream, mapped
 * to UI rows. The `attached` flag gates scope loading, and a single `subscription` is shared by
 * all loads. It is replaced on each load and disposed on detach, so consent data set before
 * `onAttach` is only stored until attach renders it.
 */
package com.vk.auth.ui.consent

import android.content.Context
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.LegalInfoOpenerDelegate
import com.vk.auth.main.VkClientUiInfo
import com.vk.auth.utils.VkScopeUtils
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

internal class VkConsentScreenPresenter(context: Context, private val view: VkConsentScreenContract.View) : VkConsentScreenContract.Presenter {
    private var subscription: Disposable? = null
    private var attached = false

    private var consentData: VkConsentScreenContract.Data

    private var appUis: List<VkConsentScreenContract.ConsentAppUI> = listOf()
    private var legalInfoOpenerDelegate: LegalInfoOpenerDelegate

    init {
        // Without client info the presenter starts from `Data.DUMMY`, so `consentData` is never
        // null.
        consentData = AuthLibBridge.clientInfo?.toConsentData() ?: VkConsentScreenContract.Data.DUMMY

        legalInfoOpenerDelegate = LegalInfoOpenerDelegate(context)
        legalInfoOpenerDelegate.setServiceLinkProviders(
                consentData.serviceTermsLinkProvider,
                consentData.servicePrivacyLinkProvider,
                consentData.serviceCustomLinksProvider
        )
    }

    private fun populateApps() {
        // Every app starts unselected; `selectApp` below marks exactly one and starts its scope
        // load.
        appUis = consentData.consentApps.map { VkConsentScreenContract.ConsentAppUI(it, false) }
        view.showApps(appUis)
        if (appUis.size > 1) {
            view.showSubAppConsentData()
        }
        // An empty app list shows the error state instead of selecting anything.
        if (appUis.firstOrNull() != null) selectApp(appUis.first()) else view.showError()
    }

    override fun onAttach() {
        // The funnel events fire only for non-mini-apps, and `onDetach` mirrors this check, so
        // proceed and return stay paired.
        if (!consentData.isMiniApp) {
            RegistrationFunnel.onProceedToConsentScreen()
        }
        // This must be set before `populateApps`, because `loadAppScopes` returns early while
        // detached.
        attached = true
        view.updateConsentData(consentData.serviceName, consentData.serviceIcon, consentData.isMiniApp, consentData.serviceCustomLinksProvider)
        populateApps()
    }

    override fun onDetach() {
        attached = false
        // Disposing cancels any scope load still running, so no result reaches the view after
        // detach.
        subscription?.dispose()
        subscription = null
        if (!consentData.isMiniApp) {
            RegistrationFunnel.onReturnFromConsentScreen()
        }
    }

    override fun onLinkClicked(link: String) {
        legalInfoOpenerDelegate.handleUrl(link)
    }

    private fun hideProgressView() {
        view.hideProgress()
    }

    override fun onRetryClicked() {
        // Retry reloads the selected app, or else the first app in the data; with no apps it does
        // nothing.
        val app = appUis.firstOrNull { it.isSelected }?.consentApp ?: consentData.consentApps.firstOrNull()
        app?.scopesProvider?.let { loadAppScopes(it.invoke()) }
    }

    override fun selectApp(app: VkConsentScreenContract.ConsentAppUI) {
        // Selection is by equality of `consentApp`, and the whole rebuilt list is re-sent to the
        // view so the old highlight clears.
        appUis = appUis.map { it.copy(isSelected = it.consentApp == app.consentApp) }
        view.showApps(appUis)
        app.consentApp.let {
            view.setConsentDescription(it.description)
            loadAppScopes(it.scopesProvider.invoke())
        }
    }

    override fun setConsentData(consentData: VkConsentScreenContract.Data) {
        this.consentData = consentData
        legalInfoOpenerDelegate.setServiceLinkProviders(
                this.consentData.serviceTermsLinkProvider,
                this.consentData.servicePrivacyLinkProvider,
                this.consentData.serviceCustomLinksProvider
        )
        // While detached the new data is only stored; `onAttach` renders it later.
        if (attached) {
            view.updateConsentData(this.consentData.serviceName, this.consentData.serviceIcon, this.consentData.isMiniApp, this.consentData.serviceCustomLinksProvider)
            populateApps()
        }
    }

    override fun setLegalInfoOpenerDelegate(legalInfoOpenerDelegate: LegalInfoOpenerDelegate) {
        this.legalInfoOpenerDelegate = legalInfoOpenerDelegate
    }

    private fun loadAppScopes(scopesProvider: Observable<List<VkAuthAppScope>>) {
        if (!attached) return
        // Only one load runs at a time, so switching apps drops the previous app's pending scopes
        // instead of letting them overwrite the new ones.
        subscription?.dispose()
        subscription = scopesProvider.map(ScopeUiMapper.instance)
                .doOnSubscribe {
                    view.showProgress()
                }
                .doOnTerminate {
                    hideProgressView()
                }.subscribe({
                    view.showAppScopes(it)
                }, {
                    view.showError()
                })
    }

    /**
     * A stateless function object, shared through `instance`, that turns each API scope into a row
     * with title, description and resolved icon.
     */
    private class ScopeUiMapper private constructor() : (List<VkAuthAppScope>) -> List<VkConsentScreenContract.ScopeUI> {
        override fun invoke(scopes: List<VkAuthAppScope>): List<VkConsentScreenContract.ScopeUI> = scopes.map {
            VkConsentScreenContract.ScopeUI(it.title, it.description, VkScopeUtils.iconForScope(it))
        }

        companion object {
            val instance = ScopeUiMapper()
        }
    }

    companion object {
        /**
         * Builds default consent data using the app name and its 56-size local icon.
         */
        private fun VkClientUiInfo.toConsentData() = VkConsentScreenContract.Data.getDefaultData(
                serviceName = appName,
                serviceIcon = VkConsentScreenContract.ServiceIcon.Local(icon56, false),
        )
    }
}

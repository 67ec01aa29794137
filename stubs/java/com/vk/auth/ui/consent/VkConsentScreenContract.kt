// Stand-in for the VK SDK's contract of the consent screen: the service asking, its apps and their
// scopes.
package com.vk.auth.ui.consent

import android.graphics.drawable.Drawable
import com.vk.auth.main.LegalInfoOpenerDelegate
import com.vk.auth.main.TermsLink
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import io.reactivex.rxjava3.core.Observable

/** The consent screen and its presenter. */
interface VkConsentScreenContract {
    /** The service's icon. */
    sealed class ServiceIcon {
        class Local(val drawable: Drawable?, val isCircle: Boolean) : ServiceIcon()
    }

    /** An app asking for consent; [scopesProvider] loads the scopes it asks for. */
    class ConsentApp(val name: String, val description: String?, val scopesProvider: () -> Observable<List<VkAuthAppScope>>)

    /** An app as the list shows it. */
    data class ConsentAppUI(val consentApp: ConsentApp, val isSelected: Boolean)

    /** A scope as the list shows it. */
    data class ScopeUI(val title: String, val description: String?, val iconRes: Int)

    /** Who asks for consent and for which apps. */
    data class Data(
        val serviceName: String,
        val serviceIcon: ServiceIcon,
        val consentApps: List<ConsentApp>,
        val isMiniApp: Boolean = false,
        val serviceTermsLinkProvider: () -> String? = { null },
        val servicePrivacyLinkProvider: () -> String? = { null },
        val serviceCustomLinksProvider: (() -> List<TermsLink>)? = null,
    ) {
        companion object {
            val DUMMY = Data("", ServiceIcon.Local(null, false), emptyList())

            /** The host service's data: one app, its own, asking for no scopes beyond the sign-in. */
            fun getDefaultData(serviceName: String, serviceIcon: ServiceIcon) = Data(
                serviceName, serviceIcon,
                listOf(ConsentApp(serviceName, null) { Observable.just(emptyList()) }),
            )
        }
    }

    interface View {
        fun updateConsentData(serviceName: String, serviceIcon: ServiceIcon, isMiniApp: Boolean, customLinksProvider: (() -> List<TermsLink>)?)
        fun showApps(apps: List<ConsentAppUI>)
        fun showSubAppConsentData()
        fun setConsentDescription(description: String?)
        fun showAppScopes(scopes: List<ScopeUI>)
        fun showProgress()
        fun hideProgress()
        fun showError()
    }

    interface Presenter {
        fun onAttach()
        fun onDetach()
        fun onLinkClicked(link: String)
        fun onRetryClicked()
        fun selectApp(app: ConsentAppUI)
        fun setConsentData(consentData: Data)
        fun setLegalInfoOpenerDelegate(legalInfoOpenerDelegate: LegalInfoOpenerDelegate)
    }
}

// Stand-in for the VK SDK's opener of the legal links under the consent screen.
package com.vk.auth.main

import android.content.Context
import android.net.Uri
import com.vk.superapp.bridges.superappLinksBridge

/**
 * Opens a tapped legal link; the links `terms` and `privacy` stand for the service's own documents,
 * given by the link providers.
 */
open class LegalInfoOpenerDelegate(private val context: Context) {
    private var termsLink: () -> String? = { null }
    private var privacyLink: () -> String? = { null }

    fun setServiceLinkProviders(terms: () -> String?, privacy: () -> String?, custom: (() -> List<TermsLink>)?) {
        termsLink = terms
        privacyLink = privacy
    }

    open fun handleUrl(url: String) {
        val target = when (url) {
            "terms" -> termsLink()
            "privacy" -> privacyLink()
            else -> url
        } ?: return
        superappLinksBridge.openTermsUri(context, Uri.parse(target))
    }
}

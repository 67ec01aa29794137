// Stand-ins for the VK SDK's legal links of the host app shown under the sign-in screens.
package com.vk.auth.main

import android.text.TextUtils

/** A host legal document: its title and address. */
data class TermsLink(val title: String, val url: String)

/** Keeps the host's own legal links and writes them as lines with links. */
class TermsTextDelegate {
    private var customLinkProvider: (() -> List<TermsLink>)? = null

    fun setCustomLinkProvider(provider: () -> List<TermsLink>) {
        customLinkProvider = provider
    }

    fun hasCustomLinks(): Boolean = !customLinkProvider?.invoke().isNullOrEmpty()

    /** One line per link: `<a href="url">title</a>`. */
    fun createTermsHtmlLinks(): List<String> = customLinkProvider?.invoke().orEmpty()
        .map { "<a href=\"${TextUtils.htmlEncode(it.url)}\">${TextUtils.htmlEncode(it.title)}</a>" }
}

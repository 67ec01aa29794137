/*
 * Builds the launch URL for a web app: either a default app page on the VK host, or the supplied
 * URL with a ref parameter and a fragment added.
 */
package com.vk.superapp.core.utils

import com.vk.api.sdk.VKHost

internal object UrlUtils {

    private fun addRefToUrl(url: String, ref: String?, hash: String?): String {
        // A fragment already in the URL takes priority over the hash argument; for example,
        // "a?x=1#f" keeps "f".
        val newUrl = when {
            url.contains("#") -> url.substringAfterLast("#")
            hash == null -> ""
            else -> hash
        }
        val baseNoHash = url.substringBeforeLast("#")

        // For example, "a?x=1#f" with ref "r" becomes "a?x=1&ref=r#f". A URL already containing
        // "ref=" in any letter case keeps its query unchanged.
        return if (!url.contains("ref=", true)) {
            baseNoHash + (if (baseNoHash.contains("?")) "&" else "?") + "ref=" + ref + "#" + newUrl
        } else {
            "$baseNoHash#$newUrl"
        }
    }

    fun getUrlForWebApiApplication(
        webViewUrl: String?,
        appId: Long,
        ref: String?,
        hash: String? = "",
        requestId: Int? = null,
        requestKey: String? = null
    ): String {
        return if (webViewUrl.isNullOrEmpty()) {
            buildString {
                append("https://${VKHost.getHost()}/app/$appId?")
                // Each optional parameter ends with "&", so ref can always be appended last.
                requestId?.let { append("request_id=${requestId}&") }
                requestKey?.let { append("request_key=${requestKey}&") }
                append("ref=$ref#${hash.orEmpty()}")
            }
        } else {
            addRefToUrl(webViewUrl, ref, hash)
        }
    }
}

/*
 * Routes link opening: generic URL links are declined, terms links that are VK UI URIs open inside
 * VkBrowserActivity, and every other URI goes through SuperappLinksHelper, with a toast shown when
 * nothing could open it.
 */
package com.vk.superapp.bridges

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.vk.core.util.VkLinkUtils
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.browser.utils.SuperappLinksHelper

class DefaultSuperappLinksBridge : SuperappLinksBridge {

    /**
     * Returning false reports the link as not handled, so the caller has to open it some other
     * way.
     */
    override fun openLink(context: Context, url: String): Boolean {
        return false
    }

    override fun openTermsUri(context: Context, uri: Uri) {
        if (VkLinkUtils.isVkUiUri(uri)) {
            VkBrowserActivity.startWithVkUi(context, uri.toString())
        } else {
            // Terms links that are not VK UI pass internal as false, while openUri passes true.
            openInBrowser(context, uri, false)
        }
    }

    override fun openUri(context: Context, uri: Uri) {
        openInBrowser(context, uri, true)
    }

    override fun openWebView(context: Context, url: String?, appId: Long, groupId: Int?) {
        super.openWebView(context, url, appId, groupId)
    }

    private fun openInBrowser(context: Context, uri: Uri, internal: Boolean) {
        // The toast appears only when the helper returns false; no exception is raised.
        if (!SuperappLinksHelper.open(context, uri, internal)) {
            Toast.makeText(context, R.string.vk_error_no_browser, Toast.LENGTH_SHORT).show()
        }
    }
}

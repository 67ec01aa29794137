/*
 * Opens identity screens from a fragment. Each method builds fragment arguments carrying the
 * identity context and starts VkIdentityActivity for a result, hosting either the list or the edit
 * fragment.
 */
package com.vk.superapp.browser.internal.ui.identity

import androidx.fragment.app.Fragment
import com.vk.superapp.browser.internal.ui.identity.fragments.VkIdentityActivity
import com.vk.superapp.browser.internal.ui.identity.fragments.VkIdentityEditFragment
import com.vk.superapp.browser.internal.ui.identity.fragments.VkIdentityListFragment
import com.vk.superapp.core.ui.VkDelegatingActivity

internal class VkIdentityControllerImpl(private val fragment: Fragment) : VkIdentityController(fragment) {

    override fun openIdentityList(identityContext: WebIdentityContext) {
        val args = VkIdentityListFragment.Builder("vk_apps")
            .setIdentityContext(identityContext)
            .buildArgs()

        // Request code 109 is also used by openIdentityEdit, so results from the list and edit
        // screens come back under the same code.
        VkDelegatingActivity.startForResult(fragment, VkIdentityActivity::class.java, VkIdentityListFragment::class.java, args, 109)
    }

    override fun openIdentityEdit(identityContext: WebIdentityContext, type: String) {
        // The edit screen gets the requested type and the context's card data as well as the whole
        // context.
        val args = VkIdentityEditFragment.Builder(type, identityContext.cardData)
            .setIdentityContext(identityContext)
            .buildArgs()

        VkDelegatingActivity.startForResult(fragment, VkIdentityActivity::class.java, VkIdentityEditFragment::class.java, args, 109)
    }

    override fun cardAccessStat(isAllow: Boolean, accessList: List<String>, appId: Long) {
    }
}

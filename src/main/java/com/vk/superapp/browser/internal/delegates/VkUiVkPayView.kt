/*
 * Extends the mini app view contract for the payment flow with pay token handling, contact access
 * and finishing with an Activity result. Its Presenter narrows view to this type and mirrors
 * setPayToken and openContacts.
 */
package com.vk.superapp.browser.internal.delegates

import android.content.Intent

internal interface VkUiVkPayView : VkUiView {

    interface Presenter : VkUiView.Presenter {
        override val view: VkUiVkPayView

        fun setPayToken(token: String)
        fun openContacts()
    }

    fun setPayToken(token: String)
    fun openContacts()
    fun finishWithResult(resultCode: Int, data: Intent?)
    /**
     * The permission grant is signalled only through grantCallback, which takes no arguments.
     */
    fun requestContactsPermission(grantCallback: () -> Unit)
}

/*
 * Ties the shared identity-list presenter to the screen lifecycle: onStart loads the card or
 * replays the cached one, and onDestroyView cancels any pending request.
 */
package com.vk.superapp.browser.internal.ui.identity.fragments

import com.vk.superapp.core.ui.mvp.BaseScreenContract

interface VkIdentityListContract {

    interface View : VkIdentityListContractCommon.View

    interface Presenter :
        VkIdentityListContractCommon.Presenter,
        BaseScreenContract.Presenter

    class PresenterImpl(
        private val v: View
    ) : VkIdentityListContractCommon.PresenterImpl(v),
        Presenter {
        override fun onStart() {
            super.onStart()
            start()
        }

        override fun onDestroyView() {
            super.onDestroyView()
            destroy()
        }
    }
}

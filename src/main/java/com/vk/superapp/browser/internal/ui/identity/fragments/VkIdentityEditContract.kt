/*
 * Binds the shared identity edit contract to the screen presenter lifecycle: PresenterImpl reuses
 * the common logic and clears its pending requests in onDestroyView.
 */
package com.vk.superapp.browser.internal.ui.identity.fragments

import com.vk.superapp.core.ui.mvp.BaseScreenContract

internal interface VkIdentityEditContract {

    interface View : VkIdentityEditContractCommon.View

    interface Presenter : BaseScreenContract.Presenter, VkIdentityEditContractCommon.Presenter

    class PresenterImpl(private val v: View) :
        VkIdentityEditContractCommon.PresenterImpl(v), Presenter {

        override fun onDestroyView() {
            destroy()
        }
    }
}

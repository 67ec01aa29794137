/*
 * Decides what happens after a successful confirmation. If the browser family named in state maps
 * to a package and the redirect flag is on, the view opens that browser app. Otherwise the view
 * shows the success dialog and closes.
 */
package com.vk.auth.modal.mvk

import android.content.Context
import com.vk.api.sdk.browser.BrowserUtils
import com.vk.auth.modal.base.ModalAuthPresenter
import com.vk.registration.funnels.RegistrationFunnelHost
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.toggle.FeatureManager

class MvkAuthPresenter<V>(context: Context, private val view: V) :
        ModalAuthPresenter<V>(context, view),
        MvkAuthContract.Presenter<V>
        where V : MvkAuthContract.View,
              V : RegistrationFunnelHost {

    override fun onSuccessAuthAction(response: QrInfoResponse) {
        val browserPackage = BrowserUtils.getBrowserPackageByFamilyName(state.browserName)
        // A null or empty package, or a disabled flag, falls back to the dialog path.
        if (browserPackage.isNullOrEmpty() || !FeatureManager.isFeatureEnabled(FeatureRedirect("sak_browser_redirect_mvk_auth"))) {
            view.showGoToBrowserDialog()
            view.closeModal()
        } else {
            view.redirectToBrowserApp(browserPackage)
        }
    }

    class FeatureRedirect(
        override val key: String
    ) : FeatureManager.FeatureType
}

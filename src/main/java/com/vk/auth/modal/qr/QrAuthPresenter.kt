/*
 * Handles a successful QR confirmation by closing the modal; everything else is inherited from
 * ModalAuthPresenter.
 */
package com.vk.auth.modal.qr

import android.content.Context
import com.vk.auth.modal.base.ModalAuthPresenter
import com.vk.registration.funnels.RegistrationFunnelHost
import com.vk.superapp.api.dto.qr.QrInfoResponse

class QrAuthPresenter<V>(context: Context, private val view: V) :
        ModalAuthPresenter<V>(context, view),
        QrAuthContract.Presenter<V>
        where V : QrAuthContract.View,
              V : RegistrationFunnelHost {

    override fun onSuccessAuthAction(response: QrInfoResponse) {
        // The response is unused; when the view is QrAuthFragment, closing also finishes a
        // standalone host.
        view.closeModal()
    }
}

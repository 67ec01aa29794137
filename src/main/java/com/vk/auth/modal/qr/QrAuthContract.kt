/*
 * Marker contracts for the QR modal that add nothing to the base.
 */
package com.vk.auth.modal.qr

import com.vk.auth.modal.base.ModalAuthContract

interface QrAuthContract {
    interface View : ModalAuthContract.View

    interface Presenter<V : View> : ModalAuthContract.Presenter<V>
}

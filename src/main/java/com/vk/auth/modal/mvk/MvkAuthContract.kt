/*
 * Declares the view and presenter contracts for the browser modal, adding browser redirect and
 * dialog calls.
 */
package com.vk.auth.modal.mvk

import com.vk.auth.modal.base.ModalAuthContract

interface MvkAuthContract {
    interface View : ModalAuthContract.View {
        fun redirectToBrowserApp(browserPackage: String)

        fun showGoToBrowserDialog()
    }

    interface Presenter<V : View> : ModalAuthContract.Presenter<V>
}

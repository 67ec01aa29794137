/*
 * Declares the callbacks that the fullscreen error presenter drives on its view.
 */
package com.vk.auth.commonerror.fullscreen

internal interface FullscreenErrorContract {

    interface View {

        fun retry()

        fun updateErrorMessage(errorMessage: String)

        fun updateErrorTitle(errorTitle: String)
    }
}

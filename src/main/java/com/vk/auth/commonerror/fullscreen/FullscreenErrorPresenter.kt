/*
 * Pushes the fullscreen error data's title and message to the view on attach, and turns a
 * try-again click into the view's retry.
 */
package com.vk.auth.commonerror.fullscreen

import com.vk.auth.commonerror.uierrors.UiErrorData

internal class FullscreenErrorPresenter(
    private val view: FullscreenErrorContract.View,
    private val data: UiErrorData.Fullscreen
) {

    fun onAttach() {
        with(view) {
            updateErrorTitle(data.title)
            updateErrorMessage(data.message)
        }
    }

    fun onTryAgainClick() {
        with(view) {
            retry()
        }
    }

}

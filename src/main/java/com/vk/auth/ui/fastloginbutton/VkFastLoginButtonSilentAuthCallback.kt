/*
 * Connects the silent auth handler back to the fast login button. Common, token exchange and
 * network errors each become an error toast through CommonApiError.show. A reload request
 * refreshes the cache without a loader, and the auth stream is wrapped so progress turns on at
 * subscription and off when the stream ends.
 */
package com.vk.auth.ui.fastloginbutton

import android.content.Context

import com.vk.auth.api.models.AuthResult
import com.vk.auth.ui.fastlogin.VkSilentAuthHandler
import com.vk.superapp.core.errors.CommonApiError

import io.reactivex.rxjava3.core.Observable

import java.io.IOException

internal class VkFastLoginButtonSilentAuthCallback(
    private val view: VkFastLoginButtonContract.View,
    private val presenter: VkFastLoginButtonContract.Presenter,
): VkSilentAuthHandler.VkSilentAuthHandlerCallback() {

    override fun onCommonError(error: Throwable, errorMessage: String, commonError: CommonApiError) {
        commonError.show { view.showErrorToast(errorMessage) }
    }

    override fun onExchangeSilentTokenError(errorMessage: String, commonError: CommonApiError, errorTitleResId: Int) {
        commonError.show { view.showErrorToast(errorMessage) }
    }

    override fun onNetworkError(error: IOException, errorMessage: String, commonError: CommonApiError) {
        commonError.show { view.showErrorToast(errorMessage) }
    }

    override fun reloadUser() {
        presenter.reload(false)
    }

    /**
     * doFinally runs after completion, error or disposal, so both the progress indicator and the
     * presenter's running flag get cleared in every case.
     */
    override fun wrapProgress(context: Context, observable: Observable<AuthResult>): Observable<AuthResult> =
        observable
            .doOnSubscribe { presenter.setSilentAuthInProgress(true) }
            .doFinally { presenter.setSilentAuthInProgress(false) }
}

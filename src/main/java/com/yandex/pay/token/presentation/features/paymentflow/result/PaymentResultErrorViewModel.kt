/*
 * Backs the payment failure screen. It sends a failure-screen metrics event once per instance, and
 * it sends both back presses and explicit finish calls to the token finish handler. It also gives
 * PaymentResultErrorAdapter an error-code item built from the session id. That item's callback
 * turns a string resource id into a one-off snackbar side effect. The state is fixed at the error
 * value, so apart from finishing, that side effect is the only output.
 */
package com.yandex.pay.token.presentation.features.paymentflow.result

import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class PaymentResultErrorViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    metrica: Metrica,
    private val sessionId: SessionId,
    private val tokenFinishHandler: TokenFinishHandler,
) : BaseViewModel<Any, PaymentResultErrorSideEffect>(
    initialState = PaymentResultErrorUiState.Error,
    storeConfig = storeConfig,
    router = router,
) {

    /**
     * Lives in init, so the event is sent once per view model instance.
     */
    init {
        metrica.send(PayEvent.PaymentTransactionFailureScreenShown)
    }

    internal fun finish() {
        tokenFinishHandler.finish()
    }

    /**
     * Back press ends the whole flow through the finish handler instead of only leaving this
     * screen.
     */
    override fun onBackPressed() {
        finish()
    }

    internal fun getErrorCode(): PaymentResultErrorAdapter.ErrorCode {
        // The item gets no view model reference, only this callback to request a message by
        // resource id.
        return PaymentResultErrorAdapter.ErrorCode(sessionId.value) { stringId ->
            snackBarShow(stringId)
        }
    }

    private fun snackBarShow(@StringRes stringId: Int, duration: Int = Snackbar.LENGTH_SHORT) {
        // Duration travels with the id so the view can build the snackbar; the only caller here
        // keeps the short default.
        intent {
            sideEffect(PaymentResultErrorSideEffect.SnackBar(stringId, duration))
        }
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<PaymentResultErrorViewModel>
}

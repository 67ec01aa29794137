/*
 * Drives the feedback screen from the card-binding state stream. On success, the bottom-sheet
 * chain is replaced with the one-button payment flow. On error, the error is stored and a
 * two-second timer returns to the card input screen. Any other binding state shows loading. A back
 * press leads to the same return, but only once an error is shown.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.backendfeedback

import androidx.lifecycle.viewModelScope
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.presentation.navigation.IVariantScreensProvider
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal open class FeedBackViewModel(
    storeConfig: StoreConfig,
    router: BottomSheetRouter,
    private val cardBindingIneractor: CardBindingInteractor,
    private val variantScreensProvider: IVariantScreensProvider,
) : BaseViewModel<State, Any>(State.INITIAL, storeConfig, router) {

    /**
     * Holds the pending return-after-error timer. Each new error cancels the previous timer, so
     * only the latest one navigates.
     */
    private var finishTimerJob: Job? = null

    init {
        initViewModel()
    }

    private fun initViewModel() {
        observeBindingProcess()
    }

    private fun observeBindingProcess() {
        intent {
            val cardBindingState = cardBindingIneractor.cardBindingState
            // Collection is started from init, so states are handled from the view model's
            // creation onward; each emitted state maps to one branch below.
            cardBindingState.collect { state ->
                when (state) {
                    is CardBindingState.Success -> {
                        router.newRootChainFlow(variantScreensProvider.oneButtonPaymentFlow)
                    }
                    is CardBindingState.Error -> {
                        reducer {
                            val error = FeedbackState.Error(state.exception)
                            // The timer starts inside the reducer, before the Error state is
                            // returned. For example, an error at t=0 returns to card input at t=2
                            // s, unless a later error restarts the countdown.
                            startTimer(error)
                            this.state.copy(error)
                        }
                    }
                    else -> {
                        reducer { this.state.copy(FeedbackState.Loading) }
                    }
                }
            }
        }
    }

    internal fun handleError() {
        router.backToScreen(R.id.ypay_cardinputfragment)
    }

    private fun startTimer(state: FeedbackState) {
        finishTimerJob?.cancel()
        finishTimerJob = viewModelScope.launch(Dispatchers.Default) {
            delay(2000)
            when (state) {
                is FeedbackState.Error -> handleError()
                FeedbackState.Loading -> {}
            }
        }
    }

    fun onBackNavigate() {
        // Reads the current store value directly, so a back press during Loading is ignored while
        // binding is still in progress.
        when (store.stateFlow.value.feedbackState) {
            is FeedbackState.Error -> handleError()
            is FeedbackState.Loading -> {}
        }
    }

    private companion object

    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<FeedBackViewModel>
}

/*
 * Runs the 3-DS confirmation screen for the return-variant card-binding flow on top of an MVI
 * store. It starts in an Initial UI state with a fixed add-card description, then collects the
 * card-binding interactor's state stream from init. Error, Loading and Success states only send
 * analytics events, and a ThreeDSChallenge state switches the UI to Open3DS with the challenge URL
 * and headers. Back press leaves the screen and records a cancel event, and the web view facade is
 * fetched from the provider on each request.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds

import androidx.lifecycle.ViewModel
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.metrica.events.EventReturnAddCardFlow
import com.yandex.pay.base.presentation.confirm3ds.Confirm3DsSideEffect
import com.yandex.pay.base.presentation.confirm3ds.Confirm3DsUiState
import com.yandex.pay.base.presentation.confirm3ds.Confrim3DSViewModelFacade
import com.yandex.pay.base.presentation.confirm3ds.Description
import com.yandex.pay.base.presentation.confirm3ds.State
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacade
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacadeProvider
import com.yandex.pay.core.mvi.components.Store
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.StoreHost
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.store
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.strings.R

internal class CardReturnVariant3DSViewModel(
    storeConfig: StoreConfig,
    private val cardBindingInteractor: CardBindingInteractor,
    private val webViewFacadeProvider: WebViewFacadeProvider,
    val metrica: Metrica,
    private val router: FullscreenRouter,
) : ViewModel(), StoreHost<State, Confirm3DsSideEffect>, Confrim3DSViewModelFacade {

    /**
     * The store is declared before the init block so that it is already built when init launches
     * the intent; Kotlin runs property initializers and init blocks in declaration order.
     */
    override val store: Store<State, Confirm3DsSideEffect> = store(
        initialState = State(
            description = Description(
                R.string.ypay_confirm_add_card_label,
                R.string.ypay_confirm_payment_text,
                null
            ),
            uiState = Confirm3DsUiState.Initial
        ),
        config = storeConfig
    )

    init {
        // Collection starts once per view model instance, so binding states are observed as long
        // as the intent keeps collecting, not once per view creation.
        observeCardBindingInteractor()
        metrica.send(EventReturnAddCardFlow.Show3Ds)
    }

    private fun observeCardBindingInteractor() = intent {
        // Authorized, Initial and NotStarted deliberately change nothing, so the screen stays in
        // its current UI state until a challenge arrives.
        cardBindingInteractor.cardBindingState.collect { cardBindingState ->
            when (cardBindingState) {
                is CardBindingState.Authorized -> Unit
                is CardBindingState.Error -> metrica.send(EventReturnAddCardFlow.Error3ds)
                is CardBindingState.Initial -> Unit
                is CardBindingState.Loading -> metrica.send(EventReturnAddCardFlow.Loading)
                is CardBindingState.NotStarted -> Unit
                is CardBindingState.Success -> metrica.send(EventReturnAddCardFlow.Success3Ds)
                is CardBindingState.ThreeDSChallenge -> reducer {
                    // Only uiState is replaced, so the description set in the initial state
                    // carries over into the Open3DS state.
                    state.copy(
                        uiState = Confirm3DsUiState.Open3DS(
                            redirectUrl = cardBindingState.challengeUrl,
                            headers = cardBindingState.headers
                        )
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        router.goBack()
        metrica.send(EventReturnAddCardFlow.Cancel3ds)
    }

    override suspend fun provideWebViewFacade(): WebViewFacade {
        return webViewFacadeProvider.provideWebViewFacade()
    }

    /**
     * Creates the view model without any arguments; the fragment wraps it in a saved-state
     * factory.
     */
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<CardReturnVariant3DSViewModel>
}

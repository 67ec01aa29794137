/*
 * Navigation-graph-level view model that runs card binding and turns binding states into screen
 * changes. startAddCard cancels any running subscription and collects the interactor's state flow
 * for the new card. consumeBindingState then maps each distinct state to a router call.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.presentation.navigation.IVariantScreensProvider
import com.yandex.pay.base.presentation.navigation.screen.CardBindingReturnVariantScreen
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class CardInputReturnVariantViewModelGraph(
    private val cardBindingInteractor: CardBindingInteractor,
    private val router: FullscreenRouter,
    private val variantScreensProvider: IVariantScreensProvider
) : ViewModel() {

    private var bindNewCardSubscription: Job? = null

    // Начало привязки карты - оттирает старые подписки и запускает новую.
    // Подписка используется для отслеживания процесса привязки.
    fun startAddCard(card: NewCard) {
        viewModelScope.launch {
            // Cancelling first keeps at most one collection alive, so states from an earlier card
            // cannot navigate after a new card is submitted.
            bindNewCardSubscription?.cancel()

            bindNewCardSubscription = viewModelScope.launch {
                // Repeated equal states do not navigate twice. For example, Loading, Loading,
                // ThreeDSChallenge, Loading, Success yields the Loading screen, the 3DS screen,
                // Loading again and then the payment flow.
                cardBindingInteractor.bindNewCard(card)
                    .distinctUntilChanged()
                    .collect { consumeBindingState(it) }
            }
        }
    }

    private fun consumeBindingState(bindingState: CardBindingState) {
        // NotStarted, Authorized and Initial cause no navigation. Success, unlike the local
        // screens, starts a new root chain built from the provider's payment flow.
        when (bindingState) {
            is CardBindingState.NotStarted, is CardBindingState.Authorized -> Unit
            is CardBindingState.Initial -> Unit
            is CardBindingState.Loading ->
                router.navToLocal(CardBindingReturnVariantScreen.Loading.screenKey)
            is CardBindingState.Error ->
                router.navToLocal(CardBindingReturnVariantScreen.BackendFeedBack.screenKey)
            is CardBindingState.Success ->
                router.newRootChainFlow(variantScreensProvider.getPaymentFlow())
            is CardBindingState.ThreeDSChallenge ->
                router.navToLocal(CardBindingReturnVariantScreen.CardBinding3DSScreen.screenKey)
        }
    }

    /**
     * Takes no arguments; the fragment gets it from ReturnVariantComponent.
     */
    fun interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<CardInputReturnVariantViewModelGraph>
}

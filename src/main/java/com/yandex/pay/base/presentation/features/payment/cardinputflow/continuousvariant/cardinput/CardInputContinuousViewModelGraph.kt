/*
 * Binds a new card and moves the bottom sheet to the screen that matches the binding state.
 * addCard cancels any earlier collection job and starts a new one on the interactor's flow,
 * skipping repeated equal states. Each state then goes to continuousBindingState, which navigates
 * only for Error, Success and ThreeDSChallenge. The job field is the only state shared between
 * calls.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.presentation.navigation.screen.CardBindingContinuousScreen
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

public class CardInputContinuousViewModelGraph(
    private val cardBindingInteractor: CardBindingInteractor,
    private val router: BottomSheetRouter,
) : ViewModel() {

    /**
     * Holds the collection of the latest bindNewCard flow and stays null until addCard first runs.
     */
    private var bindNewCardSubscription: Job? = null

    public fun addCard(card: NewCard) {
        viewModelScope.launch {
            // Only one binding flow is observed at a time
            bindNewCardSubscription?.cancel()
            // Cancelling before reassigning means a second addCard stops the first card's states
            // from driving navigation.
            bindNewCardSubscription = viewModelScope.launch {
                cardBindingInteractor.bindNewCard(card).distinctUntilChanged().collect(::continuousBindingState)
            }
        }
    }

    /**
     * Error and Success both open the same feedback screen and ThreeDSChallenge opens the 3DS
     * screen, while the other states leave navigation alone. Each state gets its own coroutine in
     * viewModelScope.
     */
    private fun continuousBindingState(bindingState: CardBindingState) {
        viewModelScope.launch {
            when (bindingState) {
                is CardBindingState.NotStarted,
                is CardBindingState.Authorized,
                is CardBindingState.Initial,
                -> Unit
                is CardBindingState.Loading -> Unit
                is CardBindingState.Error -> router.navToLocal(CardBindingContinuousScreen.BackendFeedBack.screenKey)
                is CardBindingState.Success -> router.navToLocal(CardBindingContinuousScreen.BackendFeedBack.screenKey)
                is CardBindingState.ThreeDSChallenge -> router.navToLocal(CardBindingContinuousScreen.CardBinding3DSScreen.screenKey)
            }
        }
    }

    @Suppress("UNUSED")
    public interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<CardInputContinuousViewModelGraph>
}

/*
 * Turns the card-binding state stream into navigation inside the add-card bottom sheet. Calling
 * startAddCard collects states from the interactor, and each new state picks a local screen. A
 * Success state starts a billing-contact check. That check either opens the billing-contacts
 * screen in place of this graph, or emits a side effect and closes the sheet. Side effects travel
 * through a rendezvous channel that callers read via getSideEffectFlow.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardGraphSideEffect
import com.yandex.pay.base.presentation.navigation.api.BillingContactsFeature
import com.yandex.pay.base.presentation.navigation.screen.AddCardScreen
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class AddCardViewModelGraph(
    private val router: BottomSheetRouter,
    private val cardBindingInteractor: CardBindingInteractor,
    private val destinations: Map<@JvmSuppressWildcards Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
    private val getBillingContactCandidateUseCase: GetBillingContactCandidateUseCase
) : ViewModel() {

    /**
     * No buffer: send suspends until a collector of getSideEffectFlow takes the element, and each
     * element reaches only one collector.
     */
    private val sideEffectChannel = Channel<AddCardGraphSideEffect>()
    private var bindNewCardSubscription: Job? = null
    private var successCardBindingJob: Job? = null

    /**
     * A repeat call cancels the previous subscription, so only the latest card's states drive
     * navigation.
     */
    fun startAddCard(card: NewCard) {
        viewModelScope.launch {
            bindNewCardSubscription?.cancel()
            bindNewCardSubscription = viewModelScope.launch {
                // distinctUntilChanged keeps an equal state emitted twice in a row from navigating
                // to the same screen again.
                cardBindingInteractor.bindNewCard(card)
                    .distinctUntilChanged()
                    .collect { consumeBindingState(it) }
            }
        }
    }

    internal fun getSideEffectFlow(): Flow<AddCardGraphSideEffect> = sideEffectChannel.receiveAsFlow()

    /**
     * NotStarted, Authorized and Initial leave the current screen as it is.
     */
    private fun consumeBindingState(bindingState: CardBindingState) = when (bindingState) {
        is CardBindingState.NotStarted,
        is CardBindingState.Authorized,
        is CardBindingState.Initial -> Unit

        is CardBindingState.Loading -> {
            router.navToLocal(AddCardScreen.AddCardLoading.screenKey)
        }

        is CardBindingState.Error -> {
            router.navToLocal(AddCardScreen.BackendFeedBack.screenKey)
        }

        is CardBindingState.Success -> {
            processSuccessCardBinding()
        }

        is CardBindingState.ThreeDSChallenge -> {
            router.navToLocal(AddCardScreen.AddCard3DS.screenKey)
        }
    }

    private fun processSuccessCardBinding() {
        // Cancelling first means a second Success keeps only one contact check running.
        successCardBindingJob?.cancel()
        successCardBindingJob = viewModelScope.launch {
            val contact = getBillingContactCandidateUseCase.execute(Unit)

            // A missing contact or one whose validation status is an error sends the user to fill
            // in billing contacts, passing the candidate, which may be null.
            if (contact == null || contact.validationStatus.isError()) {
                // The cast throws if the map has no entry for this key.
                val contactsFeature = destinations[BillingContactsFeature::class.java] as BillingContactsFeature
                val route = contactsFeature.createOnPayScreen(contact)

                router.navToScreenRoute(
                    screenRoute = route.copy(navOptions = getNavOptions())
                )
            } else {
                // This suspends until the side effect is received, so the sheet closes only after
                // delivery.
                sideEffect(AddCardGraphSideEffect.SuccessCardBinding)
                router.closeBottomSheet()
            }
        }
    }

    /**
     * Popping add_card_graph inclusively removes the add-card flow, so going back from the
     * contacts screen does not return into it.
     */
    private fun getNavOptions(): NavOptions {
        return NavOptions.Builder()
            .setPopUpTo(
                destinationId = R.id.add_card_graph,
                inclusive = true
            )
            .build()
    }

    private suspend fun sideEffect(sideEffect: AddCardGraphSideEffect) {
        sideEffectChannel.send(sideEffect)
    }

    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<AddCardViewModelGraph>
}

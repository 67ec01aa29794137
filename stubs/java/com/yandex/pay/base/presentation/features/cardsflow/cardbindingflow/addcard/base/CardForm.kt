// Stand-in: the card form's logic shared by the add-card screen and the payment's card input:
// typing, field checks, steps and the hand-over of a checked card to binding.
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardSideEffect
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardUiState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardUserDetails
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.CardInputDetails
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.CardInputOptionsState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.InteractiveState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade
import com.yandex.pay.base.presentation.features.nfc.NfcResult
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.Router

/** The card form's state. */
internal data class SigleAddCardState(val addCardUiState: AddCardUiState)

/**
 * The card form: the number first, then expiry date and CVV; a card whose fields all pass their
 * checks goes to [startBinding], and a declined binding unlocks the form again.
 */
internal abstract class BaseCardFormViewModel(
    storeConfig: StoreConfig,
    router: Router,
    cardBindingInteractor: CardBindingInteractor,
    private val validationFacade: ValidationFacade,
    private val cardNumberFormatter: CardNumberFormatter,
    private val expirationDateFormatter: ExpirationDateFormatter,
    private val expirationDateParser: ExpirationDateParser,
    private val popupNfcHintCache: PopupNfcHintCache,
    nfcOptionEnabled: Boolean,
) : BaseViewModel<SigleAddCardState, AddCardSideEffect>(
    SigleAddCardState(
        AddCardUiState(
            step = AddCardStep.CardNumber,
            cardInputOptionsState = CardInputOptionsState(nfcOptionEnabled),
            buttonState = MainButtonState.FlowToDetails(null),
            details = CardInputDetails(),
            userDetails = AddCardUserDetails(popupNfcHintCache.isPopupNfcHintShowed),
        ),
    ),
    storeConfig,
    router,
) {
    init {
        intent {
            update { copy(buttonState = MainButtonState.FlowToDetails(::onCardNumberEntered)) }
            cardBindingInteractor.cardBindingState.collect { binding ->
                if (binding is CardBindingState.Error && state.addCardUiState.step is AddCardStep.CardBinding) {
                    update { copy(step = AddCardStep.CardDetails, buttonState = addCardButton(details)) }
                }
            }
        }
    }

    /** Hands a checked card to binding. */
    protected abstract fun startBinding(card: NewCard)

    fun onCardNumberChanged(text: String) = intent {
        val number = cardNumberFormatter.format(text)
        update { copy(details = details.copy(cardNumber = number, isCardNumberInvalid = false)) }
    }

    fun onExpirationDateChanged(text: String) = intent {
        val date = expirationDateFormatter.format(text)
        update {
            val newDetails = details.copy(expirationDate = date, isExpirationDateInvalid = false)
            copy(details = newDetails, buttonState = if (step == AddCardStep.CardDetails) addCardButton(newDetails) else buttonState)
        }
        if (date.length == 5) sideEffect(AddCardSideEffect.GainFocusCvv)
    }

    fun onCvvChanged(cvv: String) = intent {
        update {
            val newDetails = details.copy(cvv = cvv, isCvvInvalid = false)
            copy(details = newDetails, buttonState = if (step == AddCardStep.CardDetails) addCardButton(newDetails) else buttonState)
        }
    }

    fun onCardNumberFocus() = intent {
        if (state.addCardUiState.step == AddCardStep.CardDetails) {
            update { copy(step = AddCardStep.CardNumber, buttonState = MainButtonState.FlowToDetails(::onCardNumberEntered)) }
        }
    }

    fun onExpirationDateFocus() = Unit

    fun onCvvFocus() = Unit

    fun onNfcResult(result: NfcResult) = intent {
        update { copy(details = details.copy(cardNumber = cardNumberFormatter.format(result.cardNumber), expirationDate = result.date)) }
    }

    open fun onNfcScanClick() = Unit

    fun onFragmentTouch() = intent {
        popupNfcHintCache.isPopupNfcHintShowed = true
        update { copy(userDetails = AddCardUserDetails(true)) }
    }

    private fun onCardNumberEntered() {
        intent {
            val details = state.addCardUiState.details
            if (!validationFacade.isCardNumberValid(details.cardNumber)) {
                update { copy(details = details.copy(isCardNumberInvalid = true)) }
                return@intent
            }
            update { copy(step = AddCardStep.CardDetails, buttonState = addCardButton(details)) }
            sideEffect(AddCardSideEffect.GainFocusExpirationDate)
        }
    }

    private fun onSubmit() {
        intent {
            val details = state.addCardUiState.details
            val date = expirationDateParser.parse(details.expirationDate)
            val checked = details.copy(
                isCardNumberInvalid = !validationFacade.isCardNumberValid(details.cardNumber),
                isExpirationDateInvalid = date == null || !validationFacade.isExpirationDateValid(date.first, date.second),
                isCvvInvalid = !validationFacade.isCvvValid(details.cvv),
            )
            if (checked.isCardNumberInvalid || checked.isExpirationDateInvalid || checked.isCvvInvalid || date == null) {
                update { copy(details = checked) }
                return@intent
            }
            update {
                copy(details = checked, step = AddCardStep.CardBinding(InteractiveState.LOCK_USER_ACTIONS),
                    buttonState = MainButtonState.AddCard(null, false))
            }
            startBinding(NewCard(details.cardNumber.filter { it.isDigit() }, date.first, date.second, details.cvv))
        }
    }

    private fun addCardButton(details: CardInputDetails) =
        MainButtonState.AddCard(::onSubmit, details.expirationDate.length == 5 && details.cvv.length == 3)

    private fun IntentContext<SigleAddCardState, AddCardSideEffect>.update(change: AddCardUiState.() -> AddCardUiState) =
        reducer { SigleAddCardState(state.addCardUiState.change()) }
}

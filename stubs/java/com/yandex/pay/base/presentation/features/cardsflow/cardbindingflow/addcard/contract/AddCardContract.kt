// Stand-in: the card form's state, steps, button states and events.
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract

import com.yandex.pay.base.presentation.navigation.bottomsheet.navigation.BottomSheetResult
import kotlinx.parcelize.Parcelize

/** Where the card form stands. */
internal data class AddCardUiState(
    val step: AddCardStep,
    val cardInputOptionsState: CardInputOptionsState,
    val buttonState: MainButtonState,
    val details: CardInputDetails,
    val userDetails: AddCardUserDetails,
)

/** The form's step: the number, the date and CVV, or the binding. */
internal sealed interface AddCardStep {
    object CardNumber : AddCardStep
    object CardDetails : AddCardStep
    data class CardBinding(val state: InteractiveState) : AddCardStep
}

/** What the user typed and which fields fail their checks. */
internal data class CardInputDetails(
    val cardNumber: String = "",
    val expirationDate: String = "",
    val cvv: String = "",
    val isCardNumberInvalid: Boolean = false,
    val isExpirationDateInvalid: Boolean = false,
    val isCvvInvalid: Boolean = false,
)

/** What the user was already shown. */
internal data class AddCardUserDetails(val isPopupNfcHintShowed: Boolean)

/** Which extra input ways the form offers. */
internal data class CardInputOptionsState(val nfcOptionEnabled: Boolean)

/** Whether the user may touch the form while the card is bound. */
internal enum class InteractiveState { LOCK_USER_ACTIONS, ALLOW_USER_ACTIONS }

/** What the main button does. */
internal sealed interface MainButtonState {
    data class AddCard(val action: (() -> Unit)?, val isEnabled: Boolean) : MainButtonState
    data class FlowToDetails(val action: (() -> Unit)?) : MainButtonState
}

/** Moves the keyboard focus. */
internal sealed interface AddCardSideEffect {
    object GainFocusNumber : AddCardSideEffect
    object GainFocusCvv : AddCardSideEffect
    object GainFocusExpirationDate : AddCardSideEffect
}

/** Events of the whole add-card flow. */
internal sealed interface AddCardGraphSideEffect {
    object SuccessCardBinding : AddCardGraphSideEffect
}

/** The add-card flow's result: a card was bound. */
@Parcelize
internal object SuccessCardBindingResult : BottomSheetResult

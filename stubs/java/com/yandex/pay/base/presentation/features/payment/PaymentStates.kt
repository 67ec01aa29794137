// Stand-in: the payment screen's shared state parts: selected method and the bottom bar.
package com.yandex.pay.base.presentation.features.payment

import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.widgets.view.PlusStateView

/** What every payment screen state holds. */
internal interface BasePaymentState {
    val userState: UserState
    val bottomBarState: BottomBarState
    val contentState: PaymentContentState
}

/** The way of paying the user picked. */
internal sealed interface SelectedPaymentMethod {
    object NewCard : SelectedPaymentMethod
    object PlusCard : SelectedPaymentMethod
    data class Card(val cardId: CardId) : SelectedPaymentMethod
}

/** The bottom bar: legal text, pay button and plus points. */
data class BottomBarState(
    val legalTextType: LegalTextType,
    val hasConnections: Boolean,
    val buttonState: PayButtonState,
    val buttonClickText: PayButtonText,
    val plusPointsState: PlusStateView,
    val isPlusViewVisible: Boolean,
) {
    /** Which legal text applies. */
    enum class LegalTextType { CARD, SBP, DEFAULT_SPLIT, CREDIT_SPLIT }

    /** How the pay button stands. */
    enum class PayButtonState { ENABLED, DISABLED, LOADING, ERROR }

    /** What the pay button says. */
    enum class PayButtonText { PAY, CHECKOUT, IN_PAYMENT, CONTINUE }
}

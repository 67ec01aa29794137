/*
 * Holds the token payment screen state as an immutable data class that implements
 * BasePaymentState, so updates are made with copy. The defaults describe the first screen: a user
 * with an empty string and null, card legal text, a disabled pay button with the pay label, the
 * default plus and content states, and connections assumed present.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.BasePaymentState
import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.PaymentContentState
import com.yandex.pay.base.presentation.features.payment.UserState
import com.yandex.pay.core.widgets.view.PlusStateView

internal data class State(
    override val userState: UserState = UserState("", null),
    override val bottomBarState: BottomBarState = BottomBarState(
        BottomBarState.LegalTextType.CARD,
        true,
        BottomBarState.PayButtonState.DISABLED,
        BottomBarState.PayButtonText.PAY,
        PlusStateView.DEFAULT_STATE,
        true
    ),
    override val contentState: PaymentContentState = PaymentContentState.DEFAULT_STATE,
    val hasConnections: Boolean = true
) : BasePaymentState
